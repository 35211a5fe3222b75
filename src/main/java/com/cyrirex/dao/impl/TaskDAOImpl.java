/*
 * Serves the data access for scheduled tasks: group-buy items, their API copies, banner shops and
 * per-day crawl records for items. Most methods pass one object, ID or map straight to a named
 * statement. getAllJuItems turns the full item list into a map keyed by item ID and carries the
 * CacheData annotation with an interval of 600.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TaskDAO;
import com.cyrirex.domain.BannerShop;
import com.cyrirex.domain.JuItems;
import com.cyrirex.domain.JuItemsAPI;
import com.cyrirex.domain.task.TaskSpiderAlimamaItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TaskDAOImpl extends BaseDao implements TaskDAO {

    private static final Log log = LogFactory.getLog(TaskDAOImpl.class);
    /**
     * 添加一个聚划算商品Item
     */
    @Override
    public void addJuItems(JuItems juItems) {
    	getSqlMapClientTemplate().insert("addJuItems", juItems);
    }

    @Override
    public int countJuItemsByItemIdAndCreated(HashMap map) {
        // The HashMap must carry the keys the statement expects for item ID and creation time; the
        // count is unboxed to int.
        return (Integer)getSqlMapClientTemplate().queryForObject("countJuItemsByItemIdAndCreated", map);
    }

    @SuppressWarnings({"unchecked"})
    @CacheData(interval = 60 * 10)
    @Override
    public Map<Long,JuItems> getAllJuItems()
    {
    	List<JuItems> list = getSqlMapClientTemplate().queryForList("getAllJuItems");
    	Map<Long,JuItems> map = new HashMap<Long,JuItems>();
    	// A null or empty result still returns a new empty map, never null.
    	if(null!=list&&list.size()>0)
    	{
    		log.error("getAllJuItems list size="+list.size());
    		for(JuItems juitems : list)
    		{
    			// Items sharing an item ID overwrite each other, so the map keeps the last one in
    			// list order.
    			map.put(juitems.getItemId(), juitems);
    		}
    		return map;
    	}
    	else
    	{
    		return map;
    	}
    }
    
    /**
     * 更新聚划算商品
     */
    @Override
    public void updateJuItemByItemIdAndCreated(HashMap map) {
        getSqlMapClientTemplate().update("updateJuItemByItemIdAndCreated", map);
    }

    @Override
    public void addJuItemsAPI(JuItemsAPI juItemsAPI) {
        getSqlMapClientTemplate().insert("addJuItemsAPI", juItemsAPI);
    }

    @Override
    public int countJuItemsAPIByItemIdAndCreated(HashMap map) {
    	return (Integer)getSqlMapClientTemplate().queryForObject("countJuItemsAPIByItemIdAndCreated", map);
    }


    @Override
    public void addBannerShop(BannerShop bannerShop) {
        getSqlMapClientTemplate().insert("addBannerShop", bannerShop);
    }

    @Override
    public void updateBannerShopStatusByName(HashMap map) {
        getSqlMapClientTemplate().update("updateBannerShopStatusByName", map);
    }

    @Override
    public Integer countBannerShopByName(final String name) {
        // Returned as a boxed Integer, so a null result is passed through without unboxing.
        return (Integer) getSqlMapClientTemplate().queryForObject("countBannerShopByName", name);
    }

    @Override
    public List<BannerShop> getUnProcessBannerShop() {
        // Which shops count as unprocessed is decided by the statement, which takes no parameters.
        return getSqlMapClientTemplate().queryForList("getUnProcessBannerShop");
    }

    @Override
    public void addTaskSpiderAlimamaItem(TaskSpiderAlimamaItem taskSpiderAlimamaItem) {
        super.getSqlMapClientTemplate().insert("addTaskSpiderAlimamaItem", taskSpiderAlimamaItem);
    }

    @Override
    public TaskSpiderAlimamaItem getCurrentDateTaskSpiderAlimamaItemByItemId(Long itemId) {
        List<TaskSpiderAlimamaItem> list = (List<TaskSpiderAlimamaItem>) super.getSqlMapClientTemplate().queryForList("getCurrentDateTaskSpiderAlimamaItemByItemId", itemId);
        // Only the first row is returned when several match; an empty or null list gives null.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
