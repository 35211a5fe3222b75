/*
 * Reads auction items for an activity, either all of them or one by item id, and batch-inserts
 * lists of them.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.sale.AuctionItem;

import java.util.List;

public interface AuctionItemInManagerDAO {
	List<AuctionItem> getAuctionItemList(long actId);

	AuctionItem getAuctionItemByActIdAndItemId(long actId, long itemId);

	void batchInsertAuctionItems(List<AuctionItem> auctionItemList);
}
