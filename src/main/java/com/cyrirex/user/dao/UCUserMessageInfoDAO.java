package com.cyrirex.user.dao;

import com.cyrirex.user.domain.message.UserMessageInfo;

/**
 * Messages of members' message boxes.
 */
public interface UCUserMessageInfoDAO {

	/**
	 * Inserts exactly one message row.
	 */
	void addUserMessageInfo(UserMessageInfo userMessageInfo);
}
