/*
 * Manages Free entitlements, each tied to a FreeActivity by activity code, and builds the item
 * list shown on the free page. freePageAvaliable combines a user's Free record with the activity's
 * time window. addFree and addFreeForSchoolActivity insert a Free row only when none exists for
 * the same user and code. getFreePageItemsTF8 picks up to nine ItemTF8 entries from fixed
 * categories, and getFreePageItemsByTF8Items turns them into full Item objects through
 * ItemManager.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.FreeDAO;
import com.cyrirex.dao.ItemDAO;
import com.cyrirex.domain.Free;
import com.cyrirex.domain.FreeActivity;
import com.cyrirex.domain.Item;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.manager.FreeManager;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.ManagerException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FreeManagerImpl implements FreeManager{
    private Log log = LogFactory.getLog(FreeManagerImpl.class);
    private FreeDAO freeDAO;
    private ItemDAO itemDAO;
    private ItemManager itemManager;
    
    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public void setFreeDAO(FreeDAO freeDAO) {
        this.freeDAO = freeDAO;
    }

    public void setItemDAO(ItemDAO itemDAO) {
        this.itemDAO = itemDAO;
    }

    /**
     * freePageAvaliable reads the activity straight from the DAO, not through this method.
     */
    @CacheData
    public FreeActivity getFreeActivity() {
    	return this.freeDAO.getFreeActivity();
    }

    @Override
    public int updateFreeStatusById(Free free) {
        return this.freeDAO.updateFreeStatusById(free);
    }

    @Override
    public Free getFreeByTradeId(Long tradeId) {
        return this.freeDAO.getFreeByTradeId(tradeId);
    }
    
    @Override
    public boolean freePageAvaliable(long userId){
        // The Free record is looked up by user id alone, with no activity code.
        Free free = this.freeDAO.getFreeByUserId(userId);
        FreeActivity freeAct = this.freeDAO.getFreeActivity();
        Date now = new Date();
        // The comparisons are strict, so the exact start or end instant counts as outside the
        // window. Inside the window, only status 1 or 2 passes; for example, status 0, as set by
        // addFreeForSchoolActivity, returns false.
        if(now.after(freeAct.getActivityStartTime())&&now.before(freeAct.getActivityEndTime())){//校验活动时间
            if(free == null){
                return false;
            }
            if(free.getStatus()!=1&&free.getStatus()!=2){
                return false;
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * Takes up to 2 clothes items and 2 food items, then up to one item from each of six other
     * subcategories. If all six are found, one is dropped at random, giving 2 + 2 + 5 = 9. For
     * example, with 1 clothes item, 2 food items and 4 others, the list holds 7, so the supplement
     * query asks for 2 more.
     */
    @Override
    public List<ItemTF8> getFreePageItemsTF8() {
    	//FIXME 处理错误？
        //抽取两条加拿大精品购分类下章的子分类下广告位的宝贝信息
    	int promCategoryId = 1;//加拿大精品购
    	int categoryClothes = 1;//衣服
    	int categoryFood = 5;//我们说食
    	int totalSize = 9;
    	// The 9 is only the starting capacity; the list can still grow past it.
    	List<ItemTF8> resultList = new ArrayList<ItemTF8>(9);
        List<ItemTF8> clothesList = this.itemDAO.getItemsByCategorySubPromId4Free(promCategoryId, 4L, (long)categoryClothes, 2);
        List<ItemTF8> foodList = this.itemDAO.getItemsByCategorySubPromId4Free(promCategoryId, 4L, (long)categoryFood, 2);
        resultList.addAll(clothesList);
		resultList.addAll(foodList);
		
        //抽取一条时尚百货或者粮油及预包装分类下章的子分类下广告位的宝贝信息
        int[] subCategoryIds = new int[]{2,3,4,6,7,8};
        List<ItemTF8> otherCategoryItems = new ArrayList<ItemTF8>();
        for(int i=0;i<subCategoryIds.length;i++){
        	List<ItemTF8> item = this.itemDAO.getItemsByCategorySubPromId4Free(promCategoryId, 4L, (long)subCategoryIds[i], 1);
        	otherCategoryItems.addAll(item);
        }
        if(otherCategoryItems.size()>5){
        	// nextInt(6) yields 0 to 5, which is a valid index whenever the list holds six or more
        	// items, as this branch requires.
        	int randomIndex = new Random().nextInt(6);
        	otherCategoryItems.remove(randomIndex);
        	resultList.addAll(otherCategoryItems);
        }else {
			resultList.addAll(otherCategoryItems);
		}
        
        if (resultList.size() < totalSize) {
        	// Ids already chosen are passed so that the supplement query can exclude them.
        	List<Long> selectedIds = getSelectedIdList(resultList);
			List<ItemTF8> supplement = this.itemDAO.getItems4FreeExcludeIds(promCategoryId, 4L, totalSize - resultList.size(), selectedIds);
			resultList.addAll(supplement);
		}
        return resultList;
    }
    private List<Long> getSelectedIdList(List<ItemTF8> items){
    	List<Long> ids = new ArrayList<Long>();
    	for (ItemTF8 i : items) {
			// Null entries are skipped so that only real ids reach the exclusion list.
			if (i != null) {
				ids.add(i.getId());
			}
		}
    	return ids;
    }
    
    /**
     * Input order is kept, but an item is dropped when ItemManager returns null or throws
     * ManagerException (which is logged), so the result can be shorter than the input. Other
     * exceptions propagate.
     */
    @Override
    public  List<Item> getFreePageItemsByTF8Items(List<ItemTF8> itemTF8List){
        List<Item> itemList = new ArrayList<Item>(itemTF8List.size());
        for (ItemTF8 itemTF8 : itemTF8List) {
            try {
                Item item = this.itemManager.getTaobaoItemByIId2(itemTF8.getTbItemId());
                if (item != null) {
                    item.setItemTF8(itemTF8);
                    itemList.add(item);
                }
            } catch (ManagerException e) {
                log.error("free page item " + itemTF8.getTbItemId(), e);
            }
        }
        return itemList;
    }

	@Override
	public void addFree(Long userId, String activityCode) {
        //同一个用户有登录2次时，防止重复添加
        Free existsFree = this.freeDAO.getFreeByUserIdAndActivityCode(userId,activityCode);
        // The existing row is found by both user id and code, so a user who logs in twice does not
        // get a second row for the same activity.
        if(existsFree==null){
            FreeActivity freeAct = this.freeDAO.getFreeActByCode(activityCode);
            Free free = new Free();
            free.setUserId(userId);
            // The activity's start and end times become the authority window. Status 1 is one of
            // the two values freePageAvaliable accepts.
            free.setAuthorityStartTime(freeAct.getActivityStartTime());
            free.setAuthorityEndTime(freeAct.getActivityEndTime());
            free.setStatus(1);
            free.setCode(activityCode);
            free.setFreeActivityId(freeAct.getId());
            this.freeDAO.addFree(free);
        }
	}
	/**
	 * Unlike addFree, the caller supplies the activity. If it is null, nothing is inserted, and a
	 * new row starts at status 0.
	 */
	public void addFreeForSchoolActivity(Long userId,String activityCode,FreeActivity freeAct){
		Free existsFree = this.freeDAO.getFreeByUserIdAndActivityCode(userId,activityCode);
		if(existsFree==null&&freeAct!=null){
            Free free = new Free();
            free.setUserId(userId);
            free.setAuthorityStartTime(freeAct.getActivityStartTime());
            free.setAuthorityEndTime(freeAct.getActivityEndTime());
            free.setStatus(0);
            free.setCode(activityCode);
            free.setFreeActivityId(freeAct.getId());
            this.freeDAO.addFree(free);
        }
	}
	@Override
	public Free getFreeByUserIdAndActivityCode(Long userId, String activityCode) {
		return this.freeDAO.getFreeByUserIdAndActivityCode(userId, activityCode);
	}
	public List<Free> getFreeListByUserId(Long userId) {
		return this.freeDAO.getFreeListByUserId(userId);
	}
	
}
