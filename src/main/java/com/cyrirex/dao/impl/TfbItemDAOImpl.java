/*
 * Queries and counts items by promotion category, category ID arrays, price range, time window and
 * other filters. Each method builds a parameter map whose keys must match the named statement,
 * adding optional keys only when a filter applies so the statement can skip that condition. The
 * three-argument category search delegates to the five-argument one with zero prices, which drops
 * both price bounds.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.annotation.MethodInvoke;
import com.cyrirex.common.utils.Tf8CollectionUtils;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TfbItemDAO;
import com.cyrirex.domain.ItemTF8;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TfbItemDAOImpl extends BaseDao implements TfbItemDAO {

    @Override
    public List<ItemTF8> getMmsItemsByBmCategoryIdsAndBmSubCategoryIds(Integer promCategoryId, long[] bmCategoryIds, long[] bmSubCategoryIds) {
        // Passing 0 for both prices means neither startPrice nor endPrice is put in the map, so no
        // price range is applied.
        return getMmsItemsByBmCategoryIdsAndBmSubCategoryIds(promCategoryId, bmCategoryIds, bmSubCategoryIds, 0, 0);
    }

    @Override
    @MethodInvoke
    public int countMemberItemsByPromCategoryId(Integer promCategoryId) {
        // The count is unboxed from Integer, so the statement must return a number.
        return (Integer) super.queryForObject("countMemberItemsByPromCategoryId", promCategoryId);
    }

    @Override
    public int countMmsItemsByCategoryIdAndSubCategoryId(long categoryId, long subCategoryId) {
        Map<String, Object> params = new HashMap<String, Object>(2);
        params.put("categoryId", categoryId);
        params.put("subCategoryId", subCategoryId);
        return (Integer) super.queryForObject("countMmsItemsByCategoryIdAndSubCategoryId", params);
    }

    @Override
    public List<ItemTF8> getMmsItemsByNewBrank(Integer hot) {
        // The raw list from queryForList goes through Tf8CollectionUtils.switchList before it is
        // returned as List<ItemTF8>.
        return Tf8CollectionUtils.switchList(super.queryForList("getMmsItemsByNewBrank", hot));
    }

    @Override
    public List<Long> getAllMemberItemIds() {
        return Tf8CollectionUtils.switchList(super.queryForList("getAllMemberItemIds"));
    }

    @Override
    public List<ItemTF8> getItems4NewestSort(Integer promCategoryId, long[] bmCategoryIds, long[] bmSubCategoryIds) {
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("promCategoryId", promCategoryId);
        params.put("bmCategoryIds", bmCategoryIds);
        params.put("bmSubCategoryIds", bmSubCategoryIds);
        return super.queryForList("getItems4NewestSort", params);
    }

    @Override
    public List<ItemTF8> getMmsItemsByPrice(long code) {
        Map<String, Object> params = new HashMap<String, Object>(4);
        // Only code 2 adds nineAbove; any other code sends an empty map, so the statement runs
        // without that filter.
        if (code == 2)
            params.put("nineAbove", true);
        return queryForList("getMmsItemsByPrice", params);
    }

    @Override
    public int getItemNumBetweenTimes(Integer promCategoryId, Date startTime, Date endTime) {
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("promCategoryId", promCategoryId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Both dates go in as given, and whether each bound is inclusive is set by the statement.
        return (Integer) super.queryForObject("getItemNumBetweenTimes", params);
    }

    @Override
    public List<ItemTF8> getMmsItemsByBmCategoryIdsAndBmSubCategoryIds(Integer promCategoryId, long[] bmCategoryIds, long[] bmSubCategoryIds, float startPrice, float endPrice) {
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("promCategoryId", promCategoryId);
        params.put("bmCategoryIds", bmCategoryIds);
        params.put("bmSubCategoryIds", bmSubCategoryIds);
        // A price of 0 or below leaves that bound out; with startPrice 10 and endPrice 0, only
        // startPrice 10 is put in the map.
        if (startPrice > 0)
            params.put("startPrice", startPrice);
        if (endPrice > 0)
            params.put("endPrice", endPrice);
        return super.queryForList("getMmsItemsByBmCategoryIdsAndBmSubCategoryIds", params);
    }

}
