/*
 * Declares a lookup of a new user's track record by user and item ids, and adding one.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.NewUserTrackRecord;

/** Items visited by new users. */
public interface NewUserTrackRecordManager {

	NewUserTrackRecord getNewUserTrackRecordByUserIdAndItemId(long userId, long itemId);
	void addNewUserTrackRecord(NewUserTrackRecord newUserTrackRecord);

}
