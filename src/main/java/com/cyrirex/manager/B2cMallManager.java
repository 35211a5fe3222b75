/*
 * Declares user click records for B2C malls, mall lookups, and saving of ShangZhuang mall trades.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.mall.UserB2cItem;
import com.cyrirex.domain.mall.b2c.B2cMall;
import com.cyrirex.domain.mall.b2c.ShangZhuangTrade;

import java.util.Date;
import java.util.List;

/** Clicks, trades and rebates of the B2C mall channel. */
public interface B2cMallManager {

	String addUserClickMall(UserB2cItem userB2cItem);
	UserB2cItem getUserClickMall(String code);
	List<UserB2cItem> getUserClickMallList(long userId);
	/**
	 * This overload limits the list to one visit day.
	 */
	List<UserB2cItem> getUserClickMallList(long userId, Date visitDay);
	B2cMall getB2cMallById(long mallId);
	B2cMall getShangZhuangMall();
	/**
	 * Saves the trade together with its item list and reports the outcome as a boolean.
	 */
	boolean saveShangZhuangTradeAndItemList(ShangZhuangTrade trade);

}
