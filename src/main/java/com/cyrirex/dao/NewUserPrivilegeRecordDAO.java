/*
 * Declares access to new-user privilege records: lookup by user id, or by user id and trade id,
 * plus an insert and several update forms.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.NewUserPrivilegeRecord;

public interface NewUserPrivilegeRecordDAO {

    public NewUserPrivilegeRecord getNewUserPrivilegeByUserId(long userId);

    public void addNewUserPrivilegeRecord(final NewUserPrivilegeRecord newUserPrivilegeRecord);

    /**
     * Takes three longs in the order itemId, id, fanli; since all share one type, a swapped
     * argument still compiles.
     */
    public void updateNewUserPrivilegeByUserId(final long itemId, final long id, final long fanli);

    /**
     * Takes only a fanli amount, with no user or row id in its arguments.
     */
    public void updateNewUserPrivilegeByUserIdWithHongBao(final long fanli);

    public NewUserPrivilegeRecord getNewUserPrivilegeByUserIdAndTradeId(long userId, long tradeId);

    /**
     * Stores the item id list as a String, together with its count passed separately.
     */
    public void updateNewUserPrivilegeItemIdListByUserId(final long userId, final String itemIdList, final int itemIdNewCount);

}
