/*
 * Looks up B2C item records: a list by caller map, one item by source and item id, and items by
 * item id and trade time.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ItemB2CDAO;
import com.cyrirex.domain.ItemB2C;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * b2c商品dao
 */
public class ItemB2CDAOImpl extends BaseDao implements ItemB2CDAO {

    public List<ItemB2C> queryItemB2CList(HashMap map) {
        return getSqlMapClientTemplate().queryForList("queryItemB2CList",map);
    }

    /**
     * Each key is added only when Tf8StringUtils.isBlank rejects the value, so a blank source or
     * id is left out, and the statement gets an empty map when both are blank.
     */
    public ItemB2C getItemB2C(String source, String b2cItemId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if(!Tf8StringUtils.isBlank(source)) {
            map.put("source", source);
        }
        if(!Tf8StringUtils.isBlank(b2cItemId)) {
            map.put("itemId", b2cItemId);
        }
        return (ItemB2C)getSqlMapClientTemplate().queryForObject("getItemB2C", map);
    }


    public List<ItemB2C> getItemB2CByIdAndTime(String itemId, Date tradeCreatedTime) {
        Map<String, Object> param = new HashMap<String, Object>(4);
        param.put("itemId", itemId);
        param.put("tradeTime", tradeCreatedTime );
        return super.getSqlMapClientTemplate().queryForList("getItemB2CByIdAndTime", param);
    }


}
