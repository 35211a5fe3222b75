/*
 * Returns a user's mobile cart items by delegating straight to NewUserMobileCartDAO, which must be
 * injected through the setter first.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.NewUserMobileCartDAO;
import com.cyrirex.domain.MobileCart;
import com.cyrirex.manager.NewUserMobileCartManager;

import java.util.List;

public class NewUserMobileCartManagerImpl implements NewUserMobileCartManager {

	private NewUserMobileCartDAO newUserMobileCartDAO;

	public void setNewUserMobileCartDAO(NewUserMobileCartDAO newUserMobileCartDAO) {
		this.newUserMobileCartDAO = newUserMobileCartDAO;
	}

	public List<MobileCart> getCartItemListByUserId(long userId) {
		return newUserMobileCartDAO.getCartItemListByUserId(userId);
	}

}
