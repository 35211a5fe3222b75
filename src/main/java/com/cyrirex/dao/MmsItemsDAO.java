/*
 * Declares item lookups, most of them taking a caller-supplied Date, so the caller fixes the
 * moment each check or listing applies to.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.ItemTF8;

import java.util.Date;
import java.util.List;

public interface MmsItemsDAO {
    boolean isSuperRebateItem(long itemId,Date now);
    ItemTF8 getMmsItemByItemIdAndTime(long itemId, Date now);
    List<ItemTF8> getChaogaofanItemsByTime(Date now);
    
    List<ItemTF8> get99ItemsByTime(Date now);
    /**
     * Returns only item ids, not full items, for one pinpait id and date.
     */
    List<Long> getPinpaitItemIdsByPinpaitIdAndTime(long pinpaitId, Date date);
    ItemTF8 getMmsItemsById(long id);
    
    /**
     * Batch form of getMmsItemsById that takes a list of ids and returns a list of items.
     */
    List<ItemTF8> getMmsItemsByIdList(List<Long> itemIdList);
}
