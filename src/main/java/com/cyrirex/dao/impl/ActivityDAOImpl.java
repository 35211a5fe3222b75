/*
 * Implements ActivityDAO on top of BaseDao by mapping each method to a named SQL map statement.
 * Primitive arguments are boxed, and when a statement needs more than one value they are packed
 * into a HashMap under fixed keys (actId, pageGroupId, subActId and others) that the statements
 * read by name. Calls go either through BaseDao's helpers (queryForObject, queryForList,
 * queryForCount, update, delete) or straight through the template from getSqlMapClientTemplate().
 * The class has no fields. Filter objects such as Activity, ActivityPageItem and
 * ActivityPageItemQueryParam supply their criteria through toMap(), so a list method and its count
 * method see the same criteria.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.ActivityDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.activity.ActSeckillRelation;
import com.cyrirex.domain.activity.Activity;
import com.cyrirex.domain.activity.ActivityPageGroup;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.ActivityPageItemQueryParam;
import com.cyrirex.domain.activity.NewYearLottery;
import com.cyrirex.domain.activity.SeckillActivity;
import com.cyrirex.domain.activity.SubActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityDAOImpl extends BaseDao
  implements ActivityDAO
{
  /**
   * Returns a lottery only when the query yields exactly one row; a null list, an empty list or
   * two rows for the same code all give null. For example, a code found twice returns null rather
   * than either row.
   */
  public NewYearLottery getNewYearLotteryByCode(String code)
  {
    Map params = new HashMap();
    params.put("code", code);

    List<NewYearLottery> list = super.getSqlMapClientTemplate().queryForList("getNewYearLotteryByCode", params);
    if ((list != null) && (1 == list.size()))
    {
      return (NewYearLottery)list.get(0);
    }
    return null;
  }

  /**
   * Passes back the int result of the update rather than dropping it, unlike xiajiaActItem; userId
   * is boxed to Long so it can go into the map.
   */
  public int exchangeNewYearLottery(String code, long userId)
  {
    // Capacity 4 with the default 0.75 load factor holds up to 3 entries (4 × 0.75) before
    // resizing, so the two keys here fit.
    Map params = new HashMap(4);

    params.put("code", code);
    params.put("userId", Long.valueOf(userId));

    return super.update("exchangeNewYearLottery", params);
  }

  public Activity getActivityByActCode(String actCode)
  {
    return (Activity)super.queryForObject("getActivityByActCode", actCode);
  }

  public Activity getActivityById(long id) {
    return (Activity)super.queryForObject("getActivityById", Long.valueOf(id));
  }

  /**
   * Unlike getActivityById, this calls the template directly rather than BaseDao.queryForObject;
   * the long id is boxed because statement parameters are objects.
   */
  public Activity getActBySubActId(long subActId) {
    return (Activity)super.getSqlMapClientTemplate().queryForObject("getActBySubActId", Long.valueOf(subActId));
  }

  public List<SubActivity> getSubActivitiesByActId(long actId) {
    return super.queryForList("getSubActivitiesByActId", Long.valueOf(actId));
  }

  public List<ActivityPageGroup> getActivityPageGroupsBySubActId(long subActId) {
    return super.getSqlMapClientTemplate().queryForList("getActivityPageGroupsBySubActId", Long.valueOf(subActId));
  }

  public List<ActivityPageGroup> getNotExpireActivityPageGroupsBySubActId(long subActId) {
    return super.getSqlMapClientTemplate().queryForList("getNotExpireActivityPageGroupsBySubActId", Long.valueOf(subActId));
  }

  /**
   * limit is passed to the statement as given; nothing on the Java side checks for zero or
   * negative values.
   */
  public List<ActivityPageGroup> getOnlineActivityPageGroupsBySubActIdAndLimit(long subActId, int limit)
  {
    Map param = new HashMap(4);
    param.put("subActId", Long.valueOf(subActId));
    param.put("limit", Integer.valueOf(limit));
    return super.getSqlMapClientTemplate().queryForList("getOnlineActivityPageGroupsBySubActIdAndLimit", param);
  }

  /**
   * Both actId and pageGroupId go into the map, so the statement filters on the pair, not on the
   * group alone.
   */
  public List<ActivityPageItem> getActivityPageItemsByPageGroupId(long actId, long pageGroupId) {
    Map param = new HashMap(4);
    param.put("actId", Long.valueOf(actId));
    param.put("pageGroupId", Long.valueOf(pageGroupId));
    return super.getSqlMapClientTemplate().queryForList("getActivityPageItemsByPageGroupId", param);
  }

  public int countActivityPageItemsByPageGroupId(long actId, long pageGroupId)
  {
    Map param = new HashMap(4);
    param.put("actId", Long.valueOf(actId));
    param.put("pageGroupId", Long.valueOf(pageGroupId));
    // Reads the count through BaseDao.queryForCount, using the same two keys as
    // getActivityPageItemsByPageGroupId.
    return queryForCount("countActivityPageItemsByPageGroupId", param);
  }

  public List<ActSeckillRelation> getActSeckillRelationsBySubActId(long subActId) {
    return super.getSqlMapClientTemplate().queryForList("getActSeckillRelationsBySubActId", Long.valueOf(subActId));
  }

  public SeckillActivity getSeckillActivityById(long seckillActId) {
    return (SeckillActivity)super.getSqlMapClientTemplate().queryForObject("getSeckillActivityById", Long.valueOf(seckillActId));
  }

  public ActivityPageItem getActItemBySubActIdAndItemId(long subActId, long itemId) {
    Map params = new HashMap(4);
    params.put("subActId", Long.valueOf(subActId));
    params.put("itemId", Long.valueOf(itemId));
    return (ActivityPageItem)super.getSqlMapClientTemplate().queryForObject("getActItemBySubActIdAndItemId", params);
  }

  /**
   * The number of changed rows is discarded, so callers get no signal if the id matched nothing.
   */
  public void xiajiaActItem(long id) {
    super.getSqlMapClientTemplate().update("xiajiaActItem", Long.valueOf(id));
  }

  /**
   * The value returned by the insert is dropped here, unlike insertSubActivity, which returns it.
   */
  public void insertActive(Activity activity) {
    super.getSqlMapClientTemplate().insert("insertActivity", activity);
  }

  /**
   * Returns whatever the insert call yields, cast to Long.
   */
  public Long insertSubActivity(SubActivity subActivity) {
    return (Long)super.getSqlMapClientTemplate().insert("insertSubActivity", subActivity);
  }

  public void updateSubActivity(SubActivity subActivity) {
    super.getSqlMapClientTemplate().update("updateSubActivity", subActivity);
  }

  public SubActivity getSubActivitieByCodeAndName(String code, String name)
  {
    Map params = new HashMap(4);
    params.put("code", code);
    params.put("name", name);
    return (SubActivity)super.getSqlMapClientTemplate().queryForObject("getSubActivitieByCodeAndName", params);
  }

  /**
   * Learns the new group's id by inserting and then reading the row back by code and name; the
   * insert's own return value is ignored. If the lookup finds nothing, the method returns the
   * initial 0, so a 0 result means the id could not be found. The lookup identifies the new row
   * only when its code and name are unique to it.
   */
  public Long insertActivityPageGroup(ActivityPageGroup activityPageGroupp)
  {
    Long id = Long.valueOf(0L);
    super.getSqlMapClientTemplate().insert("insertActivityPageGroup", activityPageGroupp);
    ActivityPageGroup activityPageGroup = GetActivityPageGroupByCodeAndName(activityPageGroupp.getCode(), activityPageGroupp.getName());
    if (activityPageGroup != null) {
      id = activityPageGroup.getId();
    }
    return id;
  }

  /**
   * Public, and also used by insertActivityPageGroup to recover ids after an insert, so changing
   * its statement or keys affects both.
   */
  public ActivityPageGroup GetActivityPageGroupByCodeAndName(String code, String name)
  {
    Map params = new HashMap();
    params.put("code", code);
    params.put("name", name);
    return (ActivityPageGroup)super.queryForObject("getActivityPageGroupByCodeAndName", params);
  }

  public ActivityPageGroup getActivityPageGroupById(long id) {
    return (ActivityPageGroup)super.queryForObject("getActivityPageGroupById", Long.valueOf(id));
  }

  public void updateActivityPageGroup(ActivityPageGroup activityPageGroupp) {
    super.getSqlMapClientTemplate().update("updatePageGroup", activityPageGroupp);
  }

  public void insertActivityPageItem(ActivityPageItem activityPageItem) {
    super.getSqlMapClientTemplate().insert("insertActivityPageItem", activityPageItem);
  }

  public void updateActivityPageItem(ActivityPageItem activityPageItem) {
    // Goes through BaseDao.update, while updateActivityPageGroup just above calls the template
    // directly; the update count is discarded either way.
    super.update("updateActivityPageItem", activityPageItem);
  }

  public List<ActivityPageItem> getActivityPageItemByGroupAndPageItemId(long pageGroupId, long pageItemId) {
    Map param = new HashMap(4);
    param.put("pageGroupId", Long.valueOf(pageGroupId));
    param.put("pageItemId", Long.valueOf(pageItemId));
    return super.queryForList("getActivityPageItemByGroupAndPageItemId", param);
  }

  public SubActivity getSubActivityById(long id) {
    return (SubActivity)super.queryForObject("getSubActivityById", Long.valueOf(id));
  }

  public List<SubActivity> getSubActivitiesByCode(String code) {
    Map params = new HashMap();
    params.put("code", code);
    return super.queryForList("getSubActivitiesByCode", params);
  }

  public List<ActivityPageItem> getInitActivityPageItemsByPageGroupId(long groupId) {
    return super.queryForList("getInitActivityPageItemsByPageGroupId", Long.valueOf(groupId));
  }

  public List<ActivityPageItem> getActivityPageItemsByActAndPageItemId(long actId, long pageItemId) {
    Map params = new HashMap(4);
    params.put("actId", Long.valueOf(actId));
    params.put("pageItemId", Long.valueOf(pageItemId));
    return queryForList("getActivityPageItemsByActAndPageItemId", params);
  }

  /**
   * Filters come from activityPageItem.toMap(), and countActivityPageItems builds its map the same
   * way, so the list and the count apply the same criteria.
   */
  public List<ActivityPageItem> getActivityPageItems(ActivityPageItem activityPageItem) {
    return super.queryForList("getActivityPageItems", activityPageItem.toMap());
  }

  public List<ActivityPageItem> getActivityPageItemByCondition(Map<String, Object> paramMap)
  {
    return super.queryForList("getActivityPageItemByCondition", paramMap);
  }

  public Integer countActivityPageItems(ActivityPageItem activityPageItem) {
    return super.queryForCount("countActivityPageItems", activityPageItem.toMap());
  }

  /**
   * getActivityList and countActivityList both feed activity.toMap() to their statements, in the
   * same way as the page-item pair.
   */
  public List<Activity> getActivityList(Activity activity)
  {
    return super.queryForList("getActivityList", activity.toMap());
  }

  public Integer countActivityList(Activity activity)
  {
    return super.queryForCount("countActivityList", activity.toMap());
  }

  public void updateActivityById(Activity activity)
  {
    super.getSqlMapClientTemplate().update("updateActivityById", activity);
  }

  /**
   * Uses the key groupId, while the page-item queries above use pageGroupId; this statement reads
   * groupId.
   */
  public void offSaleActivityPageItemsByActIdAndGroupId(long actId, long groupId)
  {
    Map param = new HashMap(4);
    param.put("actId", Long.valueOf(actId));
    param.put("groupId", Long.valueOf(groupId));
    super.update("offSaleActivityPageItemsByActIdAndGroupId", param);
  }

  public void updateActivityPageItemIdxById(Map<?, ?> map)
  {
    super.delete("updateActivityPageItemIdxById", map);
  }

  public void offSaleActivityPageItemByActIdAndPageItemId(long actId, long pageItemId)
  {
    Map param = new HashMap(4);
    param.put("actId", Long.valueOf(actId));
    param.put("pageItemId", Long.valueOf(pageItemId));
    super.update("offSaleActivityPageItemByActIdAndPageItemId", param);
  }

  /**
   * Passes the bare type string as the statement parameter, not a map; the statement id ends in
   * ByType while the method name does not.
   */
  public List<Activity> getValidActivity(String activityType)
  {
    return queryForList("getValidActivityByType", activityType);
  }

  /**
   * Returns a single row through queryForObject; which row counts as first is decided by the
   * getFirstActivityPageItemsByPageGroupId statement.
   */
  public ActivityPageItem getFirstActivityPageItem(long actId, long pageGroupId)
  {
    Map param = new HashMap(4);
    param.put("actId", Long.valueOf(actId));
    param.put("pageGroupId", Long.valueOf(pageGroupId));
    return (ActivityPageItem)queryForObject("getFirstActivityPageItemsByPageGroupId", param);
  }

  public List<Activity> getActivityListByType(String activityType)
  {
    return super.queryForList("getActivityListByType", activityType);
  }

  /**
   * Unlike xiajiaActItem, this returns the update count from BaseDao.update.
   */
  public int offActivityPageItemIdxById(long id)
  {
    return super.update("offActivityPageItemIdxById", Long.valueOf(id));
  }

  /**
   * The whole list is handed over as the parameter object, with no check for null or empty input.
   */
  public List<Activity> getActivityListByActIds(List<Long> actIdList)
  {
    return super.queryForList("getActivityListByActIds", actIdList);
  }

  /**
   * The map is passed through exactly as the caller built it; its keys are not checked here.
   */
  public Activity getRecentlyYiYuanGouActivityByType(Map<String, Object> paramMap)
  {
    return (Activity)super.queryForObject("getRecentlyYiYuanGouActivityByType", paramMap);
  }

  /**
   * Calls param.toMap() with no null check, so param must not be null here, even though
   * countActivityPageItemsByCondition accepts null.
   */
  public List<ActivityPageItem> queryActivityPageItemsByCondition(ActivityPageItemQueryParam param)
  {
    return super.queryForList("queryActivityPageItemsByCondition", param.toMap());
  }

  public int countActivityPageItemsByCondition(ActivityPageItemQueryParam param)
  {
    // A null query object short-circuits to a count of 0 without touching the database.
    if (param == null) {
      return 0;
    }
    return super.queryForCount("countActivityPageItemsByCondition", param.toMap());
  }

  public ActivityPageItem getActivityPageItemsById(long id)
  {
    return (ActivityPageItem)super.queryForObject("getActivityPageItemsById", Long.valueOf(id));
  }

  public List<ActivityPageGroup> getBaituanSuperTuanPageGroup(long subActId)
  {
    Map parmMap = new HashMap(2); parmMap.put("subActId", Long.valueOf(subActId));

    return super.queryForList("getBaituanSuperTuanPageGroup", parmMap);
  }

  public List<ActivityPageItem> getBaituanActItemBySubActId(long subActId) {
    return super.queryForList("getBaituanActItemBySubActId", Long.valueOf(subActId));
  }

  public List<ActivityPageItem> getBaituanRecommendTodayPageItem(long activityId, long pageGroupId) {
    Map parmMap = new HashMap(2);
    parmMap.put("actId", Long.valueOf(activityId));
    parmMap.put("pageGroupId", Long.valueOf(pageGroupId));
    return super.queryForList("getBaituanRecommendTodayPageItem", parmMap);
  }

  public List<ActivityPageItem> getBaituanSuperItemByActIdAndGroupId(long actId, long pageGroupId) {
    Map parmMap = new HashMap(2);
    parmMap.put("actId", Long.valueOf(actId));
    parmMap.put("pageGroupId", Long.valueOf(pageGroupId));
    return super.queryForList("getBaituanSuperItemByActIdAndGroupId", parmMap);
  }

  public List<ActivityPageItem> getBaituanHotActItemBySubActId(long subActId) {
    return super.queryForList("getBaituanHotActItemBySubActId", Long.valueOf(subActId));
  }

  /**
   * Four keys, including the Date, which is passed unchanged; a null time reaches the statement as
   * null rather than failing here, unlike getActivityByTypeAndTimeForJob.
   */
  public ActivityPageItem getDB12RecommendPageItem(long actId, long pageGroupId, int type, Date time) {
    Map parmMap = new HashMap(4);
    parmMap.put("actId", Long.valueOf(actId));
    parmMap.put("pageGroupId", Long.valueOf(pageGroupId));
    parmMap.put("type", Integer.valueOf(type));
    parmMap.put("time", time);
    return (ActivityPageItem)super.queryForObject("getDB12RecommendPageItem", parmMap);
  }

  /**
   * pageGroupId is a boxed Long stored as given, so a null group id reaches the statement as null;
   * actId is primitive and cannot be null.
   */
  public List<ActivityPageItem> getAllPageItemsByActIdAndPageGroupId(long actId, Long pageGroupId) {
    Map parmMap = new HashMap(4);
    parmMap.put("actId", Long.valueOf(actId));
    parmMap.put("pageGroupId", pageGroupId);
    return super.queryForList("getAllPageItemsByActIdAndPageGroupId", parmMap);
  }

  /**
   * Uses the same three keys as getDB12Part2PreSaleRecommendPageItem; only the statement id
   * differs.
   */
  public List<ActivityPageItem> getDB12Part2RecommendPageItem(long actId, long pageGroupId, int type)
  {
    Map parmMap = new HashMap(3);
    parmMap.put("actId", Long.valueOf(actId));
    parmMap.put("pageGroupId", Long.valueOf(pageGroupId));
    parmMap.put("type", Integer.valueOf(type));
    return super.queryForList("getDB12Part2RecommendPageItem", parmMap);
  }

  public List<ActivityPageItem> getDB12Part2PreSaleRecommendPageItem(long actId, long pageGroupId, int type)
  {
    Map parmMap = new HashMap(3);
    parmMap.put("actId", Long.valueOf(actId));
    parmMap.put("pageGroupId", Long.valueOf(pageGroupId));
    parmMap.put("type", Integer.valueOf(type));
    return super.queryForList("getDB12Part2PreSaleRecommendPageItem", parmMap);
  }

  /**
   * type here is a String, while the DB12 methods take an int type.
   */
  public Activity getActivityByTypeAndTime(String type, Date time) {
    Map parmMap = new HashMap(3);
    parmMap.put("type", type);
    parmMap.put("time", time);
    return (Activity)super.queryForObject("getActivityByTypeAndTime", parmMap);
  }

  /**
   * time.getTime() runs before any query, so a null time throws NullPointerException. For example,
   * a time of 12:00 gives an endTime of 11:00 (3,600,000 ms = 60 × 60 × 1000).
   */
  public Activity getActivityByTypeAndTimeForJob(String type, Date time)
  {
    Map parmMap = new HashMap(3);
    parmMap.put("type", type);
    parmMap.put("time", time);
    // one hour before the given time
    parmMap.put("endTime", new Date(time.getTime() - 3600000L));
    return (Activity)super.queryForObject("getActivityByTypeAndTimeForJob", parmMap);
  }

  public List<Activity> getActivityListByTypeForJob(String type) {
    Map parmMap = new HashMap(3);
    parmMap.put("type", type);
    return super.queryForList("getActivityListByTypeForJob", parmMap);
  }

  public List<Activity> getOnlineActivityListByType(String type) {
    Map parmMap = new HashMap(3);
    parmMap.put("type", type);
    return super.queryForList("getOnlineActivityListByType", parmMap);
  }

  /**
   * The result is declared List<Long>, so the statement must return bare Long values rather than
   * ActivityPageItem rows; nothing here checks the element type.
   */
  public List<Long> getNianhuojiePinpaitItems(long actId, long pageGroupId) {
    Map parmMap = new HashMap(2);
    parmMap.put("actId", Long.valueOf(actId));
    parmMap.put("pageGroupId", Long.valueOf(pageGroupId));
    return super.queryForList("getNianhuojiePinpaitItems", parmMap);
  }

  public List<Long> getNianhuojieActItemBySubActId(long subActId) {
    return super.queryForList("getNianhuojieActItemBySubActId", Long.valueOf(subActId));
  }

  /**
   * The arguments arrive in the order itemId, actId, status, but the map is keyed by name, so only
   * the keys matter to the statement.
   */
  public void updateActItemStatus(long itemId, long actId, int status)
  {
    Map parmMap = new HashMap();
    parmMap.put("itemId", Long.valueOf(itemId));
    parmMap.put("actId", Long.valueOf(actId));
    parmMap.put("status", Integer.valueOf(status));
    super.update("updateActItemStatus", parmMap);
  }

  public void updateActivityPageItemFromDaPaiJiaDao(ActivityPageItem activityPageItem) {
    super.update("updateActivityPageItemFromDaPaiJiaDao", activityPageItem);
  }

  /**
   * Uses the same actId and pageGroupId keys as getActivityPageItemsByPageGroupId but a different
   * statement id, and calls the template directly.
   */
  public List<ActivityPageItem> getOnlineActivityPageItemsByPageGroupId(long actId, long pageGroupId)
  {
    Map param = new HashMap(4);
    param.put("actId", Long.valueOf(actId));
    param.put("pageGroupId", Long.valueOf(pageGroupId));
    return super.getSqlMapClientTemplate().queryForList("getOnlineActivityPageItemsByPageGroupId", param);
  }
}
