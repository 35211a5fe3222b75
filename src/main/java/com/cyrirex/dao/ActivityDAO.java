/*
 * Declares the data-access contract for activities and their parts: activities are looked up with
 * their SubActivity records, sub-activities with their ActivityPageGroup records, and page groups
 * with their ActivityPageItem entries, alongside seckill links and lookups by type, code and time.
 * Writes insert or update each level and take page items off sale. Several methods are deprecated,
 * and some list queries have count partners that take the same arguments.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.ActSeckillRelation;
import com.cyrirex.domain.activity.Activity;
import com.cyrirex.domain.activity.ActivityPageGroup;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.ActivityPageItemQueryParam;
import com.cyrirex.domain.activity.NewYearLottery;
import com.cyrirex.domain.activity.SeckillActivity;
import com.cyrirex.domain.activity.SubActivity;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ActivityDAO {
	
	@Deprecated
	NewYearLottery getNewYearLotteryByCode(String huoDongDaiMa);

	@Deprecated
	int exchangeNewYearLottery(String              			huoDongDaiMa,
							   long 				userId);

	Activity getActivityByActCode(String actCode);

	SubActivity getSubActivityById(long subActId);

	List<SubActivity> getSubActivitiesByActId(long actId);

    List<ActivityPageGroup> getActivityPageGroupsBySubActId(long subActId);

	List<ActivityPageGroup> getNotExpireActivityPageGroupsBySubActId(long subActId);

	/**
	 * Besides the sub-activity id, this takes limit, a cap on how many groups come back.
	 */
	List<ActivityPageGroup> getOnlineActivityPageGroupsBySubActIdAndLimit(long subActId, int limit);

	/**
	 * Needs the activity id as well as the page group id, and countActivityPageItemsByPageGroupId
	 * takes the same pair.
	 */
	List<ActivityPageItem> getActivityPageItemsByPageGroupId(long pageGroupId,long actId);

    List<ActivityPageItem> getOnlineActivityPageItemsByPageGroupId(long pageGroupId,long actId);

	int countActivityPageItemsByPageGroupId(long pageGroupId,long actId);
	
	Activity getActivityById(long actId);
	
	List<ActSeckillRelation> getActSeckillRelationsBySubActId(long subActId);
	
	SeckillActivity getSeckillActivityById(long seckillActId);
	/**
	 * Goes from a sub-activity id up to its parent Activity, the reverse of
	 * getSubActivitiesByActId.
	 */
	Activity getActBySubActId(long subActId);

	ActivityPageItem getActItemBySubActIdAndItemId(long subActId, long goodsId);

	@Deprecated
	List<ActivityPageItem> getActivityPageItemByCondition(Map<String, Object> map);

	void xiajiaActItem(long activityPageItemId);

	void insertActive(Activity act);

	/**
	 * Returns a Long, unlike insertActive and insertActivityPageItem, which return nothing.
	 */
	Long insertSubActivity(SubActivity subAct);

	void updateSubActivity(SubActivity subAct);

	SubActivity getSubActivitieByCodeAndName(String huodongCode,
			String huoDongName);

	List<SubActivity> getSubActivitiesByCode(String huodongCode);

	Long insertActivityPageGroup(ActivityPageGroup pageGroup);

	void updateActivityPageGroup(ActivityPageGroup pageGroup);

	ActivityPageGroup GetActivityPageGroupByCodeAndName(String huodongCode,
			String huodongName);

	ActivityPageGroup getActivityPageGroupById(long pageGroupId);

	void insertActivityPageItem(ActivityPageItem apitem);

	void updateActivityPageItem(ActivityPageItem apitem);

	List<ActivityPageItem> getActivityPageItemByGroupAndPageItemId(
			long pageGroupId, long pageItemId);

	List<ActivityPageItem> getInitActivityPageItemsByPageGroupId(long pageGroupId);

	List<ActivityPageItem> getActivityPageItemsByActAndPageItemId(long subActId,
			long pageGroupId);

	/**
	 * Takes an ActivityPageItem as the filter; countActivityPageItems takes the same object type.
	 */
	List<ActivityPageItem> getActivityPageItems(ActivityPageItem activitypageItem);

	Integer countActivityPageItems(ActivityPageItem activitypageItem);

	/**
	 * The filter is an Activity object, and countActivityList takes the same type.
	 */
	List<Activity> getActivityList(Activity activity);

	Integer countActivityList(Activity activity);

	void updateActivityById(Activity act);

	void offSaleActivityPageItemsByActIdAndGroupId(long actId, long groupId);

	/**
	 * Takes an untyped map, so the keys it needs are set outside this signature.
	 */
	void updateActivityPageItemIdxById(Map<?, ?> map);

	void offSaleActivityPageItemByActIdAndPageItemId(long activityPageItemId,
			long goodsId);

	List<Activity> getValidActivity(String actType);

	ActivityPageItem getFirstActivityPageItem(long activityPageId, long pageGroupId);

	List<Activity> getActivityListByType(String huodongType);
	
	int offActivityPageItemIdxById(long activityPageItemId);

	List<Activity> getActivityListByActIds(List<Long> actid);

	@Deprecated
	Activity getRecentlyYiYuanGouActivityByType(Map<String, Object> map);

	/**
	 * Both time lookups take the reference time from the caller; the job variant is a separate
	 * query with the same arguments.
	 */
	Activity getActivityByTypeAndTime(String huodongType, Date systemTime);

	Activity getActivityByTypeAndTimeForJob(String huodongType, Date systemTime);

	ActivityPageItem getActivityPageItemsById(long pageItemId);

	/**
	 * The list and the count both take an ActivityPageItemQueryParam.
	 */
	List<ActivityPageItem> queryActivityPageItemsByCondition(ActivityPageItemQueryParam activityPageItemQueryParam);

	int countActivityPageItemsByCondition(ActivityPageItemQueryParam activityPageItemQueryParam);

	List<ActivityPageGroup> getBaituanSuperTuanPageGroup(long subActId);
	List<ActivityPageItem> getBaituanActItemBySubActId(long subActId);

	List<ActivityPageItem> getBaituanRecommendTodayPageItem(long actId,
			long pageGroup);

	List<ActivityPageItem> getBaituanSuperItemByActIdAndGroupId(long actId,
			long pageGroup);

	List<ActivityPageItem> getBaituanHotActItemBySubActId(long subActId);

	/**
	 * itemId is an int here, while the other item ids in this interface are long.
	 */
	ActivityPageItem getDB12RecommendPageItem(long actId, long pageGroup,
			int itemId, Date actStartTime);

	/**
	 * pageGroup is a boxed Long, so the type allows null, unlike the primitive pageGroup of the
	 * other lookups.
	 */
	List<ActivityPageItem> getAllPageItemsByActIdAndPageGroupId(
			long actId,
			Long pageGroup);

	/**
	 * The last int is named circle here and part in the pre-sale variant below.
	 */
	List<ActivityPageItem> getDB12Part2RecommendPageItem(long pageId,
			long pageGroupId, int circle);

	List<ActivityPageItem> getDB12Part2PreSaleRecommendPageItem(long pageId,
			long pageGroupId, int part);

	/**
	 * Returns only Long ids, not page item objects, as getNianhuojieActItemBySubActId also does.
	 */
	List<Long> getNianhuojiePinpaitItems(long actId, long pageGroup);

	List<Long> getNianhuojieActItemBySubActId(long subActId);

	/**
	 * status is a raw int, keyed by activity id and goods id.
	 */
	void updateActItemStatus(long actId, long goodId, int status);

	void updateActivityPageItemFromDaPaiJiaDao(ActivityPageItem api);

	List<Activity> getActivityListByTypeForJob(String huodongType);

    List<Activity> getOnlineActivityListByType(String huodongType);
}
