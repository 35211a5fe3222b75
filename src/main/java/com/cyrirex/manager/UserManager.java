/*
 * Declares user-side services over many stores: comments listed, added and re-flagged, login
 * traces, MMS-noticed mobiles, visited-item lists, user tasks with status and Alipay limits, an
 * Alipay blacklist, Weibo and QQ Zone OAuth bindings and their removal, and user titles. Visits of
 * an item are saved through saveUserItem, addUserVisit and saveUserItemForMaster. Each of the
 * three takes the user, the Item, a mobile time and a page name. Some methods declare
 * ManagerException and others declare no checked exception.
 */
package com.cyrirex.manager;

import com.cyrirex.common.UserTaskType;
import com.cyrirex.domain.BlackAlipay;
import com.cyrirex.domain.Comment;
import com.cyrirex.domain.MmsNoticedMobile;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.UserQQZoneProperty;
import com.cyrirex.domain.UserTask;
import com.cyrirex.domain.UserTitle;
import com.cyrirex.domain.UserWeiboProperty;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.user.domain.User;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** Users: visits, outer codes, bindings, tasks and comments. */
public interface UserManager {

	/**
	 * Setter through which an ICTf8RateConfigManager is supplied.
	 */
	void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager);
	List<Comment> getCommentList9998() throws ManagerException;
	void addComment(String userId, String itemId, String orderId, String sellerNick, long flag)
			throws ManagerException;
	void updateComment9998to9999ById(String id, String flag) throws ManagerException;
	/**
	 * Turns an exception into a String, yet is itself declared to throw ManagerException.
	 */
	String convertExceptionToString(Exception e) throws ManagerException;
	void addLoginTrace(User user);
	void addNoLoginTrace(User user);
	void updateMmsNoticedMobileByUserId(MmsNoticedMobile mmsNoticedMobile) throws ManagerException;
	int countMmsNoticedMobileByUserId(long userId) throws ManagerException;
	MmsNoticedMobile getMmsNoticedMobileByUserId(long userId) throws ManagerException;
	List<UserItem> getUserItemList15Day(HashMap map) throws ManagerException;
	int countUserItemList15Day(Long userId) throws ManagerException;
	List<UserItem> getUserItemListByNickAndItemIdAndTime(HashMap map) throws ManagerException;
	UserTask getUserTaskInfo(Long userId);
	List<UserTask> getUserTaskInfoListByUserId(Long userId);
	/**
	 * Overload of getUserTaskInfo that also selects by a UserTaskType.
	 */
	UserTask getUserTaskInfo(Long userId, UserTaskType userTaskType);
	void updateUserTaskStatus(UserTask userTask);
	void addUserTaskInfo(UserTask userTask);
	void deleteUserTaskInfoByUserId(Long userId);
	void addBlackAlipay(BlackAlipay blackAlipay);
	int countBlackAlipayByAlipay(String alipay);
	List<UserTask> getUserTaskByStatus(int status);
	int countUserTaskAlipayUseLimit(String alipay);
	List<UserTask> getUserTaskByTbNick(String tbNick);
	List<UserTask> getUserTaskByAlipayAccount(String alipayAccount);
	void saveUserItemForMaster(long userId, String code, Item item, Date mobileTime, Integer clientType,
			String page) throws ManagerException;
	String saveUserItem(long userId, long itemId, int type, Item item, Date mobileTime, String page)
			throws ManagerException;
	String addUserVisit(long userId, long itemId, int type, Item item, Date mobileTime, String page)
			throws ManagerException;
	void saveUserWeiboToken(UserWeiboProperty uwt);
	UserWeiboProperty queryUserWeiboPropertyByUserId(long userId);
	UserWeiboProperty getUserWeiboProperty(UserWeiboProperty uwp) throws ManagerException;
	/**
	 * OAuth entry points: Weibo takes a code, and QQ Zone below takes the query string and a
	 * state. Both return the user's property object and may throw ManagerException.
	 */
	UserWeiboProperty oauth(String code) throws ManagerException;
	void weiboFollowMe(String token) throws ManagerException;
	void saveUserQQZoneToken(UserQQZoneProperty uqp);
	UserQQZoneProperty queryUserQQzonePropertyByUserId(long userId);
	UserQQZoneProperty getUserQQzoneProperty(UserQQZoneProperty uwp) throws ManagerException;
	UserQQZoneProperty qqZoneOauth(String queryString, String state) throws ManagerException;
	void unBindWeibo(long userId) throws ManagerException;
	void unBindQQ(long userId) throws ManagerException;
	UserItem getUserItemByUserIdAndItemId(long userId, long itemId);
	/**
	 * Besides the item id and visit time, takes a table id and a lastFourUserId string as given.
	 */
	List<UserItem> getUserItemByItemIdAndVisitTime(Long itemId, String tableId, Date VisitTime,
			String lastFourUserId);
	String addUserTitle(long userId);
	/**
	 * Reads a slice of a user's titles, from start for count rows, ordered by the order and asc
	 * strings.
	 */
	List<UserTitle> getUserTitleListByUserIdAndTime(long userId, String order, String asc, int start,
			int count);
	/**
	 * addUserTitle has three overloads: the first takes only the user, this one adds a page, and
	 * the next adds a client type. Each returns a String.
	 */
	String addUserTitle(long userId, String page);
	String addUserTitle(long userId, String page, int clientType);

}
