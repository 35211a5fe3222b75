/*
 * Declares one query for friend links, filtered by a FriendLinkPosition enum value and a status
 * string.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.FriendLink;

import java.util.List;

public interface FriendLinkDAO {

	/**
	 * 根據status获取友情链接
	 * @param queryStatus
	 * @return
	 */
	List<FriendLink> getFriendLinksByPositionAndStatus(FriendLink.FriendLinkPosition position, String queryStatus);
	
}
