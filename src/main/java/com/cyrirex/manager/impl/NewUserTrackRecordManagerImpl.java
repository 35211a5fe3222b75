/*
 * Reads and adds the visit records for new users, one per user and item. Each call is passed
 * straight to the injected DAO.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.NewUserTrackRecordDAO;
import com.cyrirex.domain.NewUserTrackRecord;
import com.cyrirex.manager.NewUserTrackRecordManager;

public class NewUserTrackRecordManagerImpl implements NewUserTrackRecordManager {
    private NewUserTrackRecordDAO newUserTrackRecordDAO;

    public void setNewUserTrackRecordDAO(NewUserTrackRecordDAO newUserTrackRecordDAO) {
        this.newUserTrackRecordDAO = newUserTrackRecordDAO;
    }

    /**
     * canUsePrivilege in the privilege record manager reads the same kind of record directly from
     * its own DAO to compare visit time with order time.
     */
    public NewUserTrackRecord getNewUserTrackRecordByUserIdAndItemId(long userId, long itemId) {
        return newUserTrackRecordDAO.getNewUserTrackRecordByUserIdAndItemId(userId, itemId);
    }

    public void addNewUserTrackRecord(NewUserTrackRecord newUserTrackRecord) {
        this.newUserTrackRecordDAO.addNewUserTrackRecord(newUserTrackRecord);
    }
}
