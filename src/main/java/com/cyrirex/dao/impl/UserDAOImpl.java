/*
 * Gathers user-related data access: trace, ad-view and comment logs, MMS notice mobiles, Weibo and
 * QQ Zone bindings, dummy user nicks, user titles and per-user item records. Simple rows go
 * through the inherited SqlMapClientTemplate, while user item and title queries go through BaseDao
 * overloads routed with DbRoute.getRoute("core"). User item rows live in tables named
 * core.user_item_NN, where NN comes from the last two digits of a user id, so most of these
 * methods build that table name and pass it in the parameter map. getUserItemByOutercodeForMaster
 * needs the injected OuterCodeDAO to turn an outer code back into a user id.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.OuterCodeDAO;
import com.cyrirex.dao.UserDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.AdvViewLog;
import com.cyrirex.domain.Comment;
import com.cyrirex.domain.MmsNoticedMobile;
import com.cyrirex.domain.TraceLog;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.UserQQZoneProperty;
import com.cyrirex.domain.UserTitle;
import com.cyrirex.domain.UserWeiboProperty;
import com.cyrirex.user.domain.User;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDAOImpl extends BaseDao implements UserDAO{
	/**
	 * Injected through setOuterCodeDAO. Only getUserItemByOutercodeForMaster uses it, so it must
	 * be set before that method is called.
	 */
	private OuterCodeDAO outerCodeDAO = null;
	/**
	 * @param outerCodeDAO the outerCodeDAO to set
	 */
	public void setOuterCodeDAO(OuterCodeDAO outerCodeDAO) {
		this.outerCodeDAO = outerCodeDAO;
	}
	/*
	 * (non-Javadoc)
	 * @see com.cyrirex.dao.UserDAO#addLog(com.cyrirex.domain.TraceLog)
	 */
	@Override
	public void addLog(TraceLog traceLog) {
		this.getSqlMapClientTemplate().insert("addLog", traceLog);
	}
	
	
	@SuppressWarnings("unchecked")
	public List<Comment> getCommentList9998() {
		return this.getSqlMapClientTemplate().queryForList("getCommentList9998");
	}
	
	public void addComment(Comment c) {
		this.getSqlMapClientTemplate().insert("addMMsComment", c);
	}
	
	/**
	 * Both values go into a raw map under the keys id and flag, which the statement reads.
	 */
	public void updateComment9998to9999(String id, String flag) {
		HashMap map = new HashMap();
		map.put("id", id);
		map.put("flag", flag);
		this.getSqlMapClientTemplate().update("updateComment9998to9999", map);
	}

	@Override
	public void addLog(AdvViewLog log) {
		this.getSqlMapClientTemplate().insert("addAdvViewLog", log);
	}

	/* (non-Javadoc)
	 * @see com.cyrirex.dao.UserDAO#updateMmsNoticedMobileByUserId(com.cyrirex.domain.MmsNoticedMobile)
	 */
	@Override
	public void updateMmsNoticedMobileByUserId(MmsNoticedMobile mmsNoticedMobile) {
		this.getSqlMapClientTemplate().update("updateMmsNoticedMobileByUserId", mmsNoticedMobile);
	}

	/* (non-Javadoc)
	 * @see com.cyrirex.dao.UserDAO#countMmsNoticedMobileByUserId(long)
	 */
	@Override
	public int countMmsNoticedMobileByUserId(long userId) {
		return ((Integer)this.getSqlMapClientTemplate().queryForObject("countMmsNoticedMobileByUserId", userId));
	}

	/* (non-Javadoc)
	 * @see com.cyrirex.dao.UserDAO#getMmsNoticedMobileByUserId(long)
	 */
	@Override
	public MmsNoticedMobile getMmsNoticedMobileByUserId(long userId) {
		return  ((MmsNoticedMobile)this.getSqlMapClientTemplate().queryForObject("getMmsNoticedMobileByUserId", userId));
	}
	
	
	@Override
	public List<UserItem> getUserItemList15Day(HashMap map) {

		// The last two characters of the user id pick the table: userId 1234567 selects
		// core.user_item_67. The id needs at least two digits, or substring throws.
		String userId=map.get("userId")+"";
		String tableName = "user_item_"+userId.substring(userId.length()-2);
		// The caller's map is changed in place: tableName is added to it before the query runs.
		map.put("tableName","core."+tableName);
		
		// Routed to the core database, unlike the log and binding methods, which use the default
		// template.
		return super.queryForList("getUserItemList15Day", map,DbRoute.getRoute("core"));
	}
	
	
	@Override
	public int countUserItemList15Day(Long userId) {
		Map<String,Object> map = new HashMap<String, Object>();
		String userIdStr = userId+"";
		map.put("userId", userId);
		// Same suffix rule as getUserItemList15Day: userId 98765 counts rows in core.user_item_65.
		String tableName = "user_item_"+userIdStr.substring(userIdStr.length()-2);
		map.put("tableName", "core."+tableName);
		return (Integer)super.queryForObject("countUserItemList15Day", map,DbRoute.getRoute("core"));
	}

	@Override
	public List<UserItem> getUserItemListByNickAndItemIdAndTime(HashMap map) {
		String userId=map.get("userId")+"";
		String tableName = "user_item_"+userId.substring(userId.length()-2);
		// Overwrites any tableName that is already in the caller's map.
		map.put("tableName", "core."+tableName);
        return super.queryForList("getUserItemListByNickAndItemIdAndTime", map, DbRoute.getRoute("core"));
	}

	public void syncUserMobileOrAlipay(User user) {
		this.getSqlMapClientTemplate().update("syncUserMobileOrAlipay", user);		
	}

	@Override
	public long getMinUserClickRateDaily(String userId,long itemId,Date paymentTime) {
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("itemId", itemId);
		map.put("tradeTime", paymentTime);
		// Here userId arrives as a string, so its last two characters are taken directly.
		String tableName = "user_item_"+userId.substring(userId.length()-2);
		map.put("tableName", "core."+tableName);
		Long ret = (Long)super.queryForObject("getMinUserClickRateDaily", map,DbRoute.getRoute("core"));
		// A null result, as when no row matches, becomes 0 instead of failing on unboxing.
		return (null == ret? 0:ret);
	}

	@Override
	public void addUserItemOutercode(UserItem ui) {
		super.insert("addUserItemOutercode", ui,DbRoute.getRoute("core"));
	}

	@Override
	public void updateUserItemByOutercode(UserItem ui) {
		super.update("updateUserItemByOutercode", ui,DbRoute.getRoute("core"));
	}

	@Override
	public List<UserItem> getUserItemByOutercode(String outercode) {
		// Returns null with no query for an empty code, for "0", and for codes whose last two
		// characters are not all digits.
		if(Tf8StringUtils.isEmpty(outercode))
			return null;
		if("0".equals(outercode))
			return null;
		// The last two characters of the code name the table: a code ending in 42 queries
		// core.user_item_42. The code needs at least two characters to reach this point without
		// substring throwing.
		String tablePostFix = outercode.substring(outercode.length()-2);
		// A code ending in a letter, such as 4m, gives null here. Codes ending in m or h are the
		// ones getUserItemByOutercodeForMaster accepts.
		if(!tablePostFix.matches("[0-9]+"))
			return null;
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("code", outercode);
		map.put("tableName", "core." + "user_item_"+tablePostFix);
		return super.queryForList("getUserItemByOutercode", map, DbRoute.getRoute("core"));
	}
	
	@Override
	public UserWeiboProperty getUserWeiboPropertyByUserId(long userId) {
		return (UserWeiboProperty)this.getSqlMapClientTemplate().queryForObject("getUserWeiboPropertyByUserId", userId);
	}
	@Override
	public void updateUserWeiboProperty(UserWeiboProperty uwt) {
		this.getSqlMapClientTemplate().update("updateUserWeiboProperty", uwt);
	}
	@Override
	public void addUserWeiboProperty(UserWeiboProperty uwt){
		this.getSqlMapClientTemplate().update("addUserWeiboProperty", uwt);
	}
	
	
	/** 
	 * @get QQ绑定
	 */
	@Override
	public UserQQZoneProperty getUserQQzonePropertyByUserId(long userId) {
		return (UserQQZoneProperty)this.getSqlMapClientTemplate().queryForObject("getUserQQzonePropertyByUserId", userId);
	}

	/**
	 * @update QQ绑定
	 */
	@Override
	public void updateUserQQzoneProperty(UserQQZoneProperty obj) {
		this.getSqlMapClientTemplate().update("UserQQZoneProperty", obj);
	}

	/**
	 * @add QQ绑定
	 */
	@Override
	public void addUserQQzoneProperty(UserQQZoneProperty obj) {
		this.getSqlMapClientTemplate().update("addUserQQzoneProperty", obj);
	}

	/**@deleteQQ
	 */
	public void deleteQQzonePropertyByUserId(long userId){
		this.getSqlMapClientTemplate().delete("deleteUserQQzoneByUserId", userId);
	}
	
	public void deleteWeiboPropertyByUserId(long userId){
		this.getSqlMapClientTemplate().delete("deleteUserUserWeiboByUserId", userId);
	}

	@Override
	public List<Long> getDummyUserIdByNick(String nick) {
		return getSqlMapClientTemplate().queryForList("queryDummyUserIdByNick", nick);
	}

	@Override
	public void updateDummyNickByUserId(long userId, String newNick) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", userId);
		params.put("nick", newNick);
		getSqlMapClientTemplate().update("updateDummyUserNickById", params);
	}
	@Override
	public UserItem queryUserItemByUidAndIid(long userId, Long itemId,Date tradeCreateTime){
		String sUserId = String.valueOf(userId);
		Map<String,Object> map = new HashMap<String,Object>();
		// Same last-two-digits table rule as the other user item lookups, with tradeCreateTime
		// passed along with the ids.
		map.put("tableName", "core."+"user_item_"+sUserId.substring(sUserId.length()-2));
		map.put("userId", userId);
		map.put("itemId", itemId);
		map.put("tradeCreateTime",tradeCreateTime);
		UserItem ui = (UserItem)super.queryForObject("queryUserItemByUidAndIid", map,DbRoute.getRoute("core"));
		return ui;
	}
	
	@Override
	public UserItem getUserItemByUserIdAndItemId(long userId, long itemId) {
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("userId", userId);
		param.put("itemId", itemId);
		
		// Takes the suffix from arithmetic instead of the string: userId 1203 gives 3, padded to
		// core.user_item_03, and 12345 gives 45. A one-digit id such as 7 also works here and
		// reads core.user_item_07.
		long tableSuffix = userId % 100;
		if(tableSuffix < 10){
			param.put("tableName", "core."+"user_item_0" + tableSuffix);
		}else{
			param.put("tableName","core."+"user_item_" + tableSuffix);
		}
		
		return (UserItem) super.queryForObject("getUserItemByUserIdAndItemId", param,DbRoute.getRoute("core"));
	}
	@Override
	public List<UserItem> getUserItemByItemIdAndVisitTime(Long itemId, String tableId, Date VisitTime,String lastFourUserId) {
		Map<String,Object> map = new HashMap<String, Object>();
		// The caller supplies the table suffix directly. lastFourUserId gets a leading %, which in
		// a SQL LIKE pattern matches any prefix.
		map.put("tableName", "core."+"user_item_"+tableId);
		map.put("itemId", itemId);
		map.put("VisitTime", VisitTime);
		map.put("lastFourUserId", "%"+lastFourUserId);
		return super.queryForList("getUserItemByItemIdAndVisitTime", map, DbRoute.getRoute("core"));
	}

	@Override
	public List<UserItem> getUserItemByOutercodeForMaster(String outercode,Date time) {
		// Returns null with no query for an empty code, for "0", for a null time, or for a code
		// that does not end in m or h.
		if(Tf8StringUtils.isEmpty(outercode))
			return null;
		if("0".equals(outercode))
			return null;
		if(time == null)
			return null;
		if(!(outercode.endsWith("m") || (outercode.endsWith("h"))))
			return null;
		
		// Unlike getUserItemByOutercode, the table comes from decoding the code back into a user
		// id through OuterCodeDAO and taking the id's last two digits: a decoded id of 5551234
		// selects core.user_item_34.
		String userIdStr = String.valueOf(outerCodeDAO.decodeOuterCodeForMaster(outercode));
		
		String tablePostFix = userIdStr.substring(userIdStr.length() - 2);
		
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("code", outercode);
		map.put("time", time);
		map.put("tableName", "core." + "user_item_"+tablePostFix);
		
		return super.queryForList("getUserItemByOutercodeForMaster", map, DbRoute.getRoute("core"));
	}
	@Override
	public void addUserTitle(UserTitle userTitle) {
		super.insert("addUserTitle", userTitle, DbRoute.getRoute("core"));
	}
	
	
	@Override
	public List<UserTitle> getUserTitleByOutercode(String outercode){
		// No table name is computed here; the code alone is the parameter, and it is checked with
		// isBlank rather than isEmpty.
		if(Tf8StringUtils.isBlank(outercode))
			return null;
		return super.queryForList("getUserTitleByOutercode",outercode,DbRoute.getRoute("core"));
	}
	@Override
	public List<UserTitle> getUserTitleListByUserIdAndTime(long userId,String order, String asc, int start, int count){
		// start and count page through the user's titles; order and asc are handed to the
		// statement unchanged.
		HashMap<String,Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("order", order);
		param.put("asc", asc);
		param.put("start", start);
		param.put("count",count);
		return super.queryForList("getUserTitleListByUserIdAndTime", param,DbRoute.getRoute("core"));
	}
	@Override
	public UserItem getUserItemByUserIdAndItemIdBetweenValiableTime(Long userId,
			Long itemId, Date start, Date end) {
		// userId is a Long, so a null id fails on toString. The suffix is its last two digits, so
		// 70012 reads core.user_item_12.
		String userIdStr = userId.toString();
		String tablePostFix = userIdStr.substring(userIdStr.length()-2);
		
		HashMap<String,Object> param = new HashMap<String, Object>();
		param.put("tableName","core." + "user_item_"+tablePostFix);
		param.put("userId", userId);
		param.put("itemId", itemId);
		param.put("start", start);
		param.put("end", end);
		
		return (UserItem)super.queryForObject("getUserItemByUserIdAndItemIdBetweenValiableTime", param, DbRoute.getRoute("core"));
	}

	
	
	@Override
	public UserItem getLastestUserItemByUserIdAndSellerNick(long userId,String sellerNick){
		String userIdStr = String.valueOf(userId);
		String tablePostFix = userIdStr.substring(userIdStr.length() - 2);
		
		HashMap<String,Object> params = new HashMap<String, Object>();
		// Only the two-digit suffix is passed, under tablePostFix, so this statement receives the
		// suffix rather than a full core.user_item_ name as the other lookups do.
		params.put("tablePostFix", tablePostFix);
		params.put("userId", userId);
		params.put("sellerNick", sellerNick);
		return (UserItem)super.queryForObject("getLastestUserItemByUserIdAndSellerNick",params,DbRoute.getRoute("core"));
	}
	@Override
	public int countRecentUserItem(long itemId, Date startTime, Date endTime) {
		HashMap<String,Object> param = new HashMap<String, Object>();
		param.put("itemId", itemId);
		param.put("start", startTime);
		param.put("end", endTime);
		// No user id is passed, so no table is chosen by suffix. The count goes through BaseDao's
		// queryForCount on the core route.
		return super.queryForCount("countRecentUserItem", param, DbRoute.getRoute("core"));
	}
}
