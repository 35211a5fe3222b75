/*
 * Reads auction items for an activity and bulk-inserts new ones, using BaseDao's helper methods
 * rather than the template directly.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.AuctionItemInManagerDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.sale.AuctionItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionItemInManagerDAOImpl extends BaseDao implements AuctionItemInManagerDAO {
    @Override
    public List<AuctionItem> getAuctionItemList(long actId) {
        return queryForList("getAuctionItemListByActId_InManager", actId);
    }

    @Override
    public AuctionItem getAuctionItemByActIdAndItemId(long actId, long itemId) {
        // Capacity 2 with load factor 1 gives a threshold of 2, so the two entries fit without the
        // map resizing.
        Map<String, Object> params = new HashMap<String, Object>(2, 1);
        params.put("actId", actId);
        params.put("itemId", itemId);
        return (AuctionItem) super.queryForObject("getAuctionItemByActIdAndItemId_InManager", params);
    }

    @Override
    public void batchInsertAuctionItems(List<AuctionItem> auctionItems) {
        batchInsert("insertAuctionItem", auctionItems);
    }

}
