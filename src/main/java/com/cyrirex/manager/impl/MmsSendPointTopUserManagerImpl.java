/*
 * Looks up a send-point top-user record by user id through a DAO that @Autowired fills in directly
 * on the field instead of through a setter.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.MmsSendPointTopUserDAO;
import com.cyrirex.domain.activity.MmsSendPointTopUser;
import com.cyrirex.manager.MmsSendPointTopUserManager;

import org.springframework.beans.factory.annotation.Autowired;

public class MmsSendPointTopUserManagerImpl implements MmsSendPointTopUserManager {
	
	@Autowired
	private MmsSendPointTopUserDAO mmsSendPointTopUserDAO;
	
	public MmsSendPointTopUser getMmsSendPointTopUserByUserId(long userId) {
		return mmsSendPointTopUserDAO.getMmsSendPointTopUserByUserId(userId);
	}

}
