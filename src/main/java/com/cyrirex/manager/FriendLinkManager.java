package com.cyrirex.manager;

import com.cyrirex.domain.FriendLink;

import java.util.List;

/** Friend links of the site. */
public interface FriendLinkManager {

	/**
	 * Takes the nested FriendLink.FriendLinkPosition type.
	 */
	List<FriendLink> getUsableFriendLinksByPosition(FriendLink.FriendLinkPosition position);

}
