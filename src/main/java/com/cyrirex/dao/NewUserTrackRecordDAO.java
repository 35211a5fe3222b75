/*
 * Declares a lookup of a new user's track record by user id and item id, and an insert.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.NewUserTrackRecord;

public interface NewUserTrackRecordDAO {

    public NewUserTrackRecord getNewUserTrackRecordByUserIdAndItemId(long userId, long itemIdLong);

    public void addNewUserTrackRecord(final NewUserTrackRecord newUserTrackRecord);
}
