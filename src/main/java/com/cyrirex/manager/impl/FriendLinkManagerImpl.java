/*
 * Returns the friend links for a page position, asking FriendLinkDAO only for those whose status
 * is "Y"; links with any other status are never returned. The DAO is set through a setter.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.FriendLinkDAO;
import com.cyrirex.domain.FriendLink;
import com.cyrirex.manager.FriendLinkManager;

import java.util.List;

/**
 * 友情链接
 */
public class FriendLinkManagerImpl implements FriendLinkManager{
    private FriendLinkDAO friendLinkDAO;

    public void setFriendLinkDAO(FriendLinkDAO friendLinkDAO) {
        this.friendLinkDAO = friendLinkDAO;
    }

    @Override
    public List<FriendLink> getUsableFriendLinksByPosition(
            FriendLink.FriendLinkPosition position) {
        return this.friendLinkDAO.getFriendLinksByPositionAndStatus(position,"Y");
    }
}
