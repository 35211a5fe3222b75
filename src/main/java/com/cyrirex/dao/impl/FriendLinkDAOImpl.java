/*
 * Loads friend links for one position and status through a single mapped list query.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.FriendLinkDAO;
import com.cyrirex.domain.FriendLink;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendLinkDAOImpl extends BaseDao implements FriendLinkDAO{
    @Override
    @SuppressWarnings("unchecked")
    public List<FriendLink> getFriendLinksByPositionAndStatus(FriendLink.FriendLinkPosition position, String status) {
        Map<String,Object> params = new HashMap<String, Object>();
        // Stores the value from getPosition rather than the enum itself; a null position throws
        // NullPointerException here.
        params.put("position",position.getPosition());
        params.put("status",status);
        return super.getSqlMapClientTemplate().queryForList("getFriendLinksByPositionAndStatus",params);
    }
}
