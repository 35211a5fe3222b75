/*
 * Answers whether a user id is on the Haihu white list by asking HaihuUserWhiteListDAO, which must
 * be set through its setter before any call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.HaihuUserWhiteListDAO;
import com.cyrirex.manager.HaihuUserWhiteListManager;

public class HaihuUserWhiteListManagerImpl implements HaihuUserWhiteListManager {
    private HaihuUserWhiteListDAO haihuUserWhiteListDAO;
    
    public void setHaihuUserWhiteListDAO(HaihuUserWhiteListDAO haihuUserWhiteListDAO) {
        this.haihuUserWhiteListDAO = haihuUserWhiteListDAO;
    }

    @Override
    public boolean existWithUserId(long userId) {
        return this.haihuUserWhiteListDAO.existWithUserId(userId);
    }
}
