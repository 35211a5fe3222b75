/*
 * Declares storage for BaomingUser accounts and the items they submit: member items, GYouHui items
 * and MingDian items, each saved, filtered through a HashMap and counted. It also covers blacklist
 * entries, per-user counts for the current date, and lookups of the latest entry or same-item
 * entries by item id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.baoming.BMBlackUser;
import com.cyrirex.domain.baoming.BMGYouHuiItem;
import com.cyrirex.domain.baoming.BMMemberItems;
import com.cyrirex.domain.baoming.BMMingDianItem;
import com.cyrirex.domain.baoming.BaomingUser;
import com.cyrirex.manager.ManagerException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface BaomingDAO {
	public void insertBaomingUser(BaomingUser baomingUser);
	public void updateBaomingUser(BaomingUser baomingUser);
	public BaomingUser getBaomingUserByUserId(long userId);
	public BaomingUser getBaomingUserByNick(String nick);
	public void saveBMMemberItems(BMMemberItems bmMemberItems);
	/**
	 * The map-based add and update sit beside saveBMMemberItems; add returns a Long.
	 */
	Long addBMMemberItems(HashMap<?, ?> map);
	void updateBMMemberItems(HashMap<?, ?> map);
	List<BMMemberItems> getBMMemberItemsByCondition(HashMap<?, ?> map);
	int getBMMemberTotalByCondition(HashMap<?, ?> map);
	int countBMMemberItemsByCondition(HashMap<?, ?> map);	
	/**
	 * The count and the list take the same filters: user, type, status, time range and content.
	 * The list adds offset and limit.
	 */
	int countBMMemberItemsByStatusAndBmtype(long userId,String bmtype,String status, Date startTime,Date endTime,String content);		
	List<BMMemberItems> getBMMemberItemsListByStatusAndBmtype(long userId,String bmtype,String status, Date startTime,Date endTime,String content,int offset,int limit);
	/**
	 * This is the only method here that declares ManagerException, so its callers must catch or
	 * rethrow it.
	 */
	List<BMMemberItems> getBMCampaignItemByOuterIdAndType(int outerId,String type, int offset, int limit) throws ManagerException;
	int countBMCampaignItemByOuterIdAndType(int outerId,String type);
	int countApprovedBMCampaignItemByOuterIdAndType(int outerId,String type);
	public BMMemberItems getBMMemberItemById(long bmMemeberItemId);
	public void saveBMGYouHuiItem(BMGYouHuiItem bmgYouHuiItem);
	public List<BMGYouHuiItem> getBMGYouHuiItemByCondition(HashMap<?, ?> map);
	public int countBMGYouHuiItemByCondition(HashMap<?, ?> map);
	/**
	 * Takes the user id as a String, as the other current-date counts do, while the other user
	 * lookups use long.
	 */
	public int countCurrentDateMemberItemsByUserId(String userId);
	public int countCurrentDateGYouHuiItemsByUserId(String userId);
	public List<BMMingDianItem> getBMMingDianItemByCondition(HashMap<?, ?> map);
	public int countBMMingDianItemByCondition(HashMap<?, ?> map);
	void saveBMMingDianItem(BMMingDianItem bmmingdianItem);
	public int countCurrentDateMingDianItemsByUserId(String userId);
	void addBMBlackUser(BMBlackUser bmBlackUser);
	void updateBmBlacklistByUserId(BMBlackUser bmBlackUser);
	BMBlackUser getBMBlackUserByUserId(Long userId);
	BMBlackUser getBMBlackUserByTbNick(String tbNick);
	BMMemberItems getLastBMMemberItemsByItemId(long itemId);
	/**
	 * businessId comes first, then the row id.
	 */
	public void updateBusinessIdById(long businessId, long id);
	List<BMMemberItems> queryNewest5ItemsByUserId(long userId);
	/**
	 * 取得同商品ID的报名宝贝list
	 * @param itemId
	 * @return
	 */
	List<BMMemberItems> queryBMItemsByItemIdAndStatusAndDate(long itemId,Date date,String bm_type);
	/**
	 * Returns one Date for the given bm_type.
	 */
	Date getMaxBaomingTime(String bm_type);
}
