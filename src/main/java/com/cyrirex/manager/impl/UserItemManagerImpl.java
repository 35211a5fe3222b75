/*
 * Returns a user's item records one page at a time and counts records for a single calendar day.
 * Paging first gets the total row count, then fetches one page and rewrites the configured initial
 * recharge item id to the real one. After that it attaches each item from the item cache, leaving
 * the item null when the lookup fails.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.ConfigManager;
import com.cyrirex.dao.UserDAO;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.UserItem;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.manager.UserItemManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserItemManagerImpl implements UserItemManager {
	private ICItemManager  iCItemManager;
	
	private ConfigManager configManager;
	private UserDAO userDAO;
	
	public void setiCItemManager(ICItemManager iCItemManager) {
		this.iCItemManager = iCItemManager;
	}
	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}
	public void setUserDAO(UserDAO userDAO) {
		this.userDAO = userDAO;
	}
	public PageBean<UserItem> findUserItemByUserIdAndSetItem(long userId, int pageNo, int pageSize){
		int totalRecord = userDAO.countUserItemList15Day(userId);
		PageBean<UserItem> pageBean = new PageBean<UserItem>(pageSize, pageNo, totalRecord);
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("userId", userId);
		map.put("start",pageBean.getStartNum());
		// "end" holds the page size, not an end index, so the DAO gets an offset plus a row count.
		// Example: with a page size of 20, end is 20 on every page.
		map.put("end", pageBean.getPageSize());
		List<UserItem> userItemList = userDAO.getUserItemList15Day(map);
		
		if(userItemList!=null && userItemList.size()>0){
			//首先遍历一次 ：将初始充值ID 改为 真正的ID
			for(UserItem ui: userItemList){
				// Must run before the lookup loop so that the cache is queried with the real id.
				// Both sides are compared as strings.
				if(ui.getItem_id().equals(configManager.getChongzhi_Init_ItemId()+"")){//初始充值ID  
					ui.setItem_id(configManager.getChongZhi_real_ItemId()+"");//用其真正的ID 代替
				}
			}
			//设置用户商品信息
			for(UserItem ui: userItemList){	//商品查询失败时忽略异常，item 为 null
				String itemId = ui.getItem_id();
				Item item = null;
				try {
					// A non-numeric item_id makes Long.valueOf throw. That, like any cache
					// failure, is swallowed, and the record keeps a null item.
					item = iCItemManager.queryItemByIdFromCache(Long.valueOf(itemId), false);
				} catch (Exception e) {
				}
				ui.setItem(item);
			}
		}
		
		pageBean.setList(userItemList);
		return pageBean;
	}
	
	/**
	 * Counts records from midnight of the given day up to, but not including, midnight of the
	 * next, in the default time zone.
	 */
	public int  countRecentDayUserItem(long itemId,  Date day){
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		Date startTime = c.getTime();
		// Adding a day rolls over month and year boundaries. Example: a day at 15:30 gives a range
		// from that day's 00:00 to the next day's 00:00.
		c.add(Calendar.DAY_OF_YEAR, 1);
		Date endTime = c.getTime();  //第二天
		
		return userDAO.countRecentUserItem(itemId, startTime, endTime);
	}
	
}
