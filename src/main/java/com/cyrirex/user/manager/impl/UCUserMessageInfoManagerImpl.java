/*
 * Validates a message and fills in defaults before handing it to the DAO, which inserts it as
 * given.
 */
package com.cyrirex.user.manager.impl;

import com.cyrirex.user.dao.UCUserMessageInfoDAO;
import com.cyrirex.user.domain.message.UserMessageInfo;
import com.cyrirex.user.manager.UCUserMessageInfoManager;

import java.util.Date;

/**
 * Stores messages in members' message boxes.
 */
public class UCUserMessageInfoManagerImpl implements UCUserMessageInfoManager {

	private UCUserMessageInfoDAO uCUserMessageInfoDAO;

	public void setuCUserMessageInfoDAO(UCUserMessageInfoDAO uCUserMessageInfoDAO) {
		this.uCUserMessageInfoDAO = uCUserMessageInfoDAO;
	}

	/**
	 * A message needs a member and some text; it is stamped now when it has no time.
	 */
	public void addMyMessageInfo(UserMessageInfo userMessageInfo) {
		// The member check runs first. A null message, null id or id of 0 or less throws
		// IllegalArgumentException and nothing is stored.
		if (userMessageInfo == null || userMessageInfo.getUserId() == null
				|| userMessageInfo.getUserId().longValue() <= 0) {
			throw new IllegalArgumentException("a message needs the member it is for");
		}
		// Whitespace-only text such as "  " is rejected like null. The title is not checked.
		if (userMessageInfo.getContent() == null || userMessageInfo.getContent().trim().length() == 0) {
			throw new IllegalArgumentException("a message needs a text");
		}
		// Defaults are written into the caller's object, so the caller sees the type and time
		// after the call.
		if (userMessageInfo.getType() == null) {
			userMessageInfo.setType(UserMessageInfo.TYPE_MY);
		}
		if (userMessageInfo.getCreateTime() == null) {
			userMessageInfo.setCreateTime(new Date());
		}
		// Reached only when both checks pass.
		uCUserMessageInfoDAO.addUserMessageInfo(userMessageInfo);
	}
}
