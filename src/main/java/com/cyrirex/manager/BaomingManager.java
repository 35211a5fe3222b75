/*
 * Declares the seller sign-up operations: sign-up users, member items, gYouHui items and mingDian
 * items, blacklist entries, campaign items, and checks on an item's past sign-ups. Each item kind
 * has a save method, a conditional query and count over an untyped HashMap, and a per-user count
 * for the current date. Most methods declare ManagerException; the blacklist, single-item and
 * check methods declare none.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.baoming.ApproveData;
import com.cyrirex.domain.baoming.BMBlackUser;
import com.cyrirex.domain.baoming.BMGYouHuiItem;
import com.cyrirex.domain.baoming.BMMemberItems;
import com.cyrirex.domain.baoming.BMMingDianItem;
import com.cyrirex.domain.baoming.BaomingUser;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** Seller item sign-up and its review. */
public interface BaomingManager {

	void saveBaomingUser(BaomingUser bmUser) throws ManagerException;
	BaomingUser getBaomingUserByUserId(long userId) throws ManagerException;
	BaomingUser getBaomingUserByNick(String nick) throws ManagerException;
	void saveBMMemberItems(BMMemberItems bmMemberItems) throws ManagerException;
	/**
	 * The only method that throws reflection exceptions, so callers must handle
	 * IllegalAccessException and InvocationTargetException. Results are filtered by status, type,
	 * user, title and a start and end time, and paged by pageNo and pageSize.
	 */
	PageBean<ApproveData> getUserApproveListByStatusAndType(String status, String bmType, Long userId,
			int pageNo, int pageSize, String title, Date startTime, Date endTime)
			throws IllegalAccessException, InvocationTargetException;
	Long addBMMemberItems(HashMap<?, ?> map) throws ManagerException;
	void updateBMMemberItems(HashMap<?, ?> map) throws ManagerException;
	List<BMMemberItems> getBMMemberItemsByCondition(HashMap<?, ?> map) throws ManagerException;
	int countBMMemberItemsByCondition(HashMap<?, ?> map) throws ManagerException;
	void saveBMGYouHuiItem(BMGYouHuiItem item) throws ManagerException;
	List<BMGYouHuiItem> getBMGYouHuiItemByCondition(HashMap<?, ?> map) throws ManagerException;
	int countBMGYouHuiItemByCondition(HashMap<?, ?> map) throws ManagerException;
	/**
	 * The per-day counts take the user id as a String, while the user lookup above takes a long.
	 */
	int countCurrentDateMemberItemsByUserId(String userId) throws ManagerException;
	int countCurrentDateGYouHuiItemsByUserId(String userId) throws ManagerException;
	List<BMMingDianItem> getBMMingDianItemByCondition(HashMap<?, ?> map) throws ManagerException;
	int countBMMingDianItemByCondition(HashMap<?, ?> map) throws ManagerException;
	void saveBMMingDianItem(BMMingDianItem item) throws ManagerException;
	int countCurrentDateMingDianItemsByUserId(String userId) throws ManagerException;
	void addBMBlackUser(BMBlackUser bmBlackUser);
	void updateBmBlacklistByUserId(BMBlackUser bmBlackUser);
	BMBlackUser getBMBlackUserByUserId(Long userId);
	BMBlackUser getBMBlackUserByTbNick(String tbNick);
	int getBMMemberTotalByCondition(HashMap<?, ?> map) throws ManagerException;
	BMMemberItems getLastBMMemberItemsByItemId(long itemId);
	/**
	 * Campaign items are selected by outer id and sign-up type and sliced by start and limit. The
	 * two counts below take the same pair: one counts all items and one counts only approved
	 * items.
	 */
	List<BMMemberItems> getBMCampaignItemByOuterIdAndType(int outerId, String bmType, int start, int limit)
			throws ManagerException;
	int countBMCampaignItemByOuterIdAndType(int outerId, String bmType) throws ManagerException;
	int countApprovedBMCampaignItemByOuterIdAndType(int outerId, String bmType) throws ManagerException;
	BMMemberItems getBMMemberItemById(long id);
	void updateBusinessIdById(long id, long businessId);
	List<BMMemberItems> queryNewest5ItemsByUserId(long userId);
	/**
	 * Returns a boolean for an item and approval status over the current month; the variant below
	 * takes a number of days instead.
	 */
	boolean checkCurrentMonthNotOnShelfItem(long itemId, String approveStatus);
	boolean checkNotOnShelfItemSince(long itemId, int days, String approveStatus);
	List<BMMemberItems> queryBMItemsByItemIdAndStatusAndDate(long itemId, Date date, String approveStatus);
	/**
	 * Looks up by seller nick rather than by user id.
	 */
	Date getLastestBaomingTime(String sellerNick);

}
