/*
 * Data-access contract for user activity data: operation and ad-view logs, comments,
 * MmsNoticedMobile rows, and UserItem visit records. UserItem records are looked up by user, item,
 * outer code, seller nick and time window. It also covers Weibo and QQ Zone property records,
 * dummy user nicks, and user titles.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.AdvViewLog;
import com.cyrirex.domain.Comment;
import com.cyrirex.domain.MmsNoticedMobile;
import com.cyrirex.domain.TraceLog;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.UserQQZoneProperty;
import com.cyrirex.domain.UserTitle;
import com.cyrirex.domain.UserWeiboProperty;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface UserDAO {

	/**
	 * 添加用户操作日志
	 */
	public void addLog(TraceLog log);

	/**
	 * userId 为0 和 9998 （商品查看日志）
	 * 
	 * @return
	 */
	public List<Comment> getCommentList9998();

	/**
	 * 保存用户评论
	 * 
	 * @param comment
	 */
	public void addComment(Comment comment);

	/**
	 * 批量更新评论userid，9998 -> 9999
	 */
	public void updateComment9998to9999(String tbNick, String tbItemId);

	/**
	 * 添加用户操作日志
	 */
	public void addLog(AdvViewLog log);

	/**
	 * Mobile notice rows are updated and read per user ID. The count lets a caller test whether a
	 * row exists before reading or updating it.
	 */
	public void updateMmsNoticedMobileByUserId(MmsNoticedMobile noticedMobile);

	public int countMmsNoticedMobileByUserId(long userId);

	public MmsNoticedMobile getMmsNoticedMobileByUserId(long userId);

	/**
	 * Parameters arrive in a raw HashMap, so key names are not checked at compile time.
	 * countUserItemList15Day takes only a user ID instead.
	 */
	public List<UserItem> getUserItemList15Day(HashMap params);

	public int countUserItemList15Day(Long userId);

	public List<UserItem> getUserItemListByNickAndItemIdAndTime(HashMap map);

	public long getMinUserClickRateDaily(String tbNick, long tbItemId,
			Date createTime);

	public void addUserItemOutercode(UserItem userItem);

	public void updateUserItemByOutercode(UserItem userItem);

	public List<UserItem> getUserItemByOutercode(String outerCode);

	/**
	 * Takes a cut-off time in addition to the outer code used by getUserItemByOutercode.
	 */
	public List<UserItem> getUserItemByOutercodeForMaster(String outerCode,
			Date makeRatedTime);

	/**
	 * Weibo and QQ Zone properties each have get, update, add and delete methods keyed by user ID.
	 */
	public UserWeiboProperty getUserWeiboPropertyByUserId(long userId);

	public void updateUserWeiboProperty(UserWeiboProperty userWeiboProperty);

	public void addUserWeiboProperty(UserWeiboProperty userWeiboProperty);

	public UserQQZoneProperty getUserQQzonePropertyByUserId(long userId);

	public void updateUserQQzoneProperty(UserQQZoneProperty userQQZoneProperty);

	public void addUserQQzoneProperty(UserQQZoneProperty userQQZoneProperty);

	public void deleteWeiboPropertyByUserId(long userId);

	public void deleteQQzonePropertyByUserId(long userId);

	/**
	 * A nick can map to several dummy user IDs, so the result is a list.
	 */
	public List<Long> getDummyUserIdByNick(String nick);

	public void updateDummyNickByUserId(long userId, String nick);

	/**
	 * Day is passed as a Date, while getUserItemByItemIdAndVisitTime mixes Date and String bounds.
	 * Callers must match each method's parameter types.
	 */
	public UserItem queryUserItemByUidAndIid(long userId, Long itemId, Date day);

	/**
	 * 获取用户对某个商品的浏览记录
	 * 
	 * @param userId
	 * @param itemId
	 * @return
	 */
	public UserItem getUserItemByUserIdAndItemId(long userId, long itemId);

	/**
	 * 某个outer_code以day_c前后的用户访问数据
	 * 
	 * @param itemId
	 * @param beforeBeforeDay
	 * @param day
	 * @param afterAfterDay
	 * @return
	 */
	public List<UserItem> getUserItemByItemIdAndVisitTime(Long itemId,
			String beforeBeforeDay, Date day, String afterAfterDay);

	public void addUserTitle(UserTitle userTitle);

	public List<UserTitle> getUserTitleByOutercode(String outerCode);

	/**
	 * mobile分页显示返利用户曾经点过的头衔
	 * 
	 * @param userId
	 * @param startTime
	 * @param endTime
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<UserTitle> getUserTitleListByUserIdAndTime(long userId,
			String startTime, String endTime, int pageNo, int pageSize);

	/**
	 * User ID and item ID are boxed Longs here, unlike the primitive parameters of
	 * getUserItemByUserIdAndItemId.
	 */
	public UserItem getUserItemByUserIdAndItemIdBetweenValiableTime(
			Long userId, Long itemId, Date validFanliTimeStart,
			Date validFanliTimeEnd);

	public UserItem getLastestUserItemByUserIdAndSellerNick(long userId,
			String sellerNick);
	
	/**
	 * 最近时间内用户浏览的商品
	 * @param user_id
	 * @param day
	 * @param afterDay
	 * @return
	 */
	public int countRecentUserItem(long user_id,Date day,Date afterDay);
}
