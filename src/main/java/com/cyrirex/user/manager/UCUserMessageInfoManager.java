package com.cyrirex.user.manager;

import com.cyrirex.user.domain.message.UserMessageInfo;

/**
 * Messages of members' message boxes.
 */
public interface UCUserMessageInfoManager {

	/**
	 * Rejects a missing user id, a non-positive one, or blank content.
	 */
	void addMyMessageInfo(UserMessageInfo userMessageInfo);
}
