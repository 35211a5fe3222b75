/*
 * Reads a user's cart items from a table chosen by a two-character suffix derived from the user
 * id. The suffix and the id are sent together to the getCartItemListByUserId statement through
 * GenericDAO.selectList.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.dao.NewUserMobileCartDAO;
import com.cyrirex.domain.MobileCart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUserMobileCartDAOImpl extends GenericDAO<MobileCart> implements NewUserMobileCartDAO {

	@Override
	public List<MobileCart> getCartItemListByUserId(long userId) {
		Map<String, Object> param = new HashMap<String, Object>();
		// The two-character suffix from getTableNum travels alongside userId so the statement can
		// use both.
		param.put("tableNum", getTableNum(userId));
		param.put("userId", userId);
		return selectList("getCartItemListByUserId", param);
	}
	
	/**
	 * Reduces the user id to a two-digit string. For example, 12345 gives "45", 7 gives "07", and
	 * 0 or any negative id gives "00".
	 */
	private String getTableNum(long userId) {
		if (userId >= 10) {
			String userIdStr = String.valueOf(userId);
			return userIdStr.substring(userIdStr.length() - 2);
		}
		else if (userId > 0) {
			return new StringBuilder("0").append(userId).toString();
		}
		else {
			return "00";
		}
	}

}
