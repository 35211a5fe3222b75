/*
 * Provides data access for pinpait records by running named iBATIS statements through Spring's
 * SqlMapClientTemplate or BaseDao helpers. Parameters reach the statements either as the map from
 * PinpaitNewQueryParam.toMap() or as a HashMap built in place, so each key name here must match a
 * placeholder in the mapped SQL. Most online-list queries fix status to PinpaitNewStatus.ONLINE
 * and carry a hideFullCut flag. Each overload that omits the flag delegates with true. The paged
 * history and online lists return null when the param or its page is missing, and the history
 * count returns 0 in the same case.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.pinpaitnew.PinpaitNewStatus;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PinpaitNewDAO;
import com.cyrirex.domain.pinpait.PinpaitItemSupport;
import com.cyrirex.domain.pinpait.PinpaitNew;
import com.cyrirex.domain.pinpait.PinpaitNewQueryParam;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinpaitNewDAOImpl extends BaseDao implements PinpaitNewDAO {

    @Override
    public PinpaitNew getPinpaitNew(long id) {
        // A statement that yields no row gives null from the template, so callers must null-check
        // the result.
        return (PinpaitNew) this.getSqlMapClientTemplate().queryForObject("getPinpaitNew", id);
    }

    @Override
    public void addPinpaitNew(PinpaitNew pinpaitNew) {
        insert("addPinpaitNew", pinpaitNew);
    }

    @Override
    public void updatePinpaitNew(PinpaitNew pinpaitNew) {
        // Ids of 0 or below are skipped without error, so an object that was never saved changes
        // nothing. A null argument throws NullPointerException at getId().
        if (pinpaitNew.getId() > 0) {
            update("updatePinpaitNew", pinpaitNew);
        }
    }

    @Override
    public List<PinpaitNew> queryHistoryPinpaitNewList(PinpaitNewQueryParam param) {
        // Both a param and its page must be present. Otherwise the caller gets null, not an empty
        // list, and must check for it.
        if (param != null && param.getPage() != null) {
            return this.getSqlMapClientTemplate().queryForList("queryHistoryPinpaitNewList", param.toMap());
        } else {
            return null;
        }
    }

    @Override
    public int countPinpaitNewList(PinpaitNewQueryParam param) {
        // There is no null guard here. A null param throws NullPointerException at toMap(), and a
        // null statement result throws the same when it is unboxed to int.
        return (Integer) this.getSqlMapClientTemplate().queryForObject("countPinpaitNewList", param.toMap());
    }

    @Override
    public void deletePinpaitNew(long id) {
        if (id > 0) {
            // Ids of 0 or below are ignored. The deletion statement runs through update rather
            // than delete, so its effect is defined only by the mapped SQL.
            update("deletePinpaitNew", id);
        }
    }

    @Override
    public List<PinpaitNew> queryOnlinePinpaitNewList(PinpaitNewQueryParam param) {
        // Uses the same guard as the history list: without a param and a page the result is null.
        if (param != null && param.getPage() != null) {
            return this.getSqlMapClientTemplate().queryForList("queryOnlinePinpaitNewList", param.toMap());
        } else {
            return null;
        }
    }

    @Override
    public int countOnlinePinpaitNewList(PinpaitNewQueryParam param) {
        // Unlike countHistoryPinpaitNewList, this count has no guard, so a null param fails at
        // toMap().
        return (Integer) this.getSqlMapClientTemplate().queryForObject("countOnlinePinpaitNewList", param.toMap());
    }

    @Override
    public List<PinpaitNew> queryPinpaitNewListNotEnd() {
        return this.getSqlMapClientTemplate().queryForList("queryPinpaitNewListNotEnd");
    }

    @Override
    public List<PinpaitNew> queryPinpaitImageCheckList(PinpaitNewQueryParam param, int necessarySize) {
        Map<String, Object> paramMap = param.toMap();
        // necessarySize is added as one more key next to the param's own keys.
        // countPinpaitImageCheckList builds the same map, so the list and its total agree only
        // while both are edited together.
        paramMap.put("necessarySize", necessarySize);
        return this.getSqlMapClientTemplate().queryForList("queryPinpaitImageCheckList", paramMap);
    }

    @Override
    public int countPinpaitImageCheckList(PinpaitNewQueryParam param, int necessarySize) {
        Map<String, Object> paramMap = param.toMap();
        paramMap.put("necessarySize", necessarySize);
        return (Integer) this.getSqlMapClientTemplate().queryForObject("countPinpaitImageCheckList", paramMap);
    }

    @Override
    public int resetOrder() {
        // Runs the statement with no parameter and returns the number of rows it changed.
        return this.getSqlMapClientTemplate().update("resetOrder");
    }

    @Override
    public PinpaitItemSupport getPinpaitItemSupport(long pinpaitId) {
        Map<String, Object> params = new HashMap<String, Object>(4);
        params.put("pinpaitId", pinpaitId);
        // Only pinpaitId goes into the map. The lookup goes through BaseDao's queryForObject
        // rather than the template directly.
        return (PinpaitItemSupport) super.queryForObject("getPinpaitItemSupportByPinpaitId", params);
    }

    @Override
    public PinpaitItemSupport getPinpaitItemRateSupport(long pinpaitId) {
        Map<String, Object> params = new HashMap<String, Object>(2);
        params.put("pinpaitId", pinpaitId);
        //TODO 先写死数字20 不好 :<
        params.put("categoryId", 20);
        // Sends categoryId alongside pinpaitId, so the rate lookup is narrower than
        // getPinpaitItemSupport, which sends only the id.
        return (PinpaitItemSupport) super.queryForObject("getPinpaitItemRateSupportByPinpaitId", params);
    }

    @Override
    public int countWaitPublishPinpaitNewList(Map<String, Object> param) {
        Integer count = (Integer) this.getSqlMapClientTemplate().queryForObject("countWaitPublishPinpaitNewList", param);
        // A null count, as when the statement yields no row, is reported as 0 instead of failing
        // on unboxing.
        return count == null ? 0 : count;
    }

    @Override
    public List<PinpaitNew> getWaitPublishPinpaitNewList(Map<String, Object> param) {
        return this.getSqlMapClientTemplate().queryForList("getWaitPublishPinpaitNewList", param);
    }

    /**
     * 根据活动类型查询品牌列表，如果需要前台分页查询传入分页参数，否则为查询全部活动信息
     */
    @Override
    public List<PinpaitNew> queryOnline4pptList(int showType, Integer start, Integer end) {
        return queryOnline4pptList(showType, start, end, true);
    }

    @Override
    public List<PinpaitNew> queryOnline4pptList(int showType, Integer start, Integer end, boolean hideFullCut) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("showType", showType);
        param.put("hideFullCut", hideFullCut);
        // Paging keys are added only when both bounds are given and end exceeds start. With
        // start=0 and end=20 both keys are added. With start=20 and end=20, or with a null end,
        // the map has neither start nor end.
        if (start != null && end != null && end > start) {
            param.put("start", start);
            param.put("end", end);
        }
        return this.getSqlMapClientTemplate().queryForList("queryOnline4pptList", param);
    }

    @Override
    public List<PinpaitNew> queryOnline4pptList(int showType) {
        // Defaults hideFullCut to true and goes through the two-argument form, which passes null
        // bounds.
        return queryOnline4pptList(showType, true);
    }

    @Override
    public List<PinpaitNew> queryOnline4pptList(int showType, boolean hideFullCut) {
        // Passing null bounds means the four-argument form never adds paging keys.
        return queryOnline4pptList(showType, null, null, hideFullCut);
    }

    /**
     * 根据活动类型,商城类目查询品牌列表
     */
    @Override
    public List<PinpaitNew> queryOnline4category(int showType, long catId) {
        return queryOnline4category(showType, catId, true);
    }

    @Override
    public List<PinpaitNew> queryOnline4category(int showType, long catId, boolean hideFullCut) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("showType", showType);
        param.put("catId", catId);
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("hideFullCut", hideFullCut);
        // The map holds showType, catId, ONLINE status and hideFullCut, but no paging keys.
        return this.getSqlMapClientTemplate().queryForList("queryOnline4category", param);
    }

    /**
     * count history list
     *
     * @param param
     * @return int
     */
    @Override
    public int countHistoryPinpaitNewList(PinpaitNewQueryParam param) {
        if (param != null && param.getPage() != null) {
            // Returns 0 under the same condition in which queryHistoryPinpaitNewList returns null,
            // which keeps the count and the list in step for paging.
            return (Integer) this.getSqlMapClientTemplate().queryForObject("countHistoryPinpaitNewList", param.toMap());
        } else {
            return 0;
        }
    }


    @Override
    public List<PinpaitNew> queryPinpaitNewAll() {
        return this.getSqlMapClientTemplate().queryForList("queryPinpaitNewAll");
    }

    @Override
    public int countRecommendpptListByCatId(long pinpaitId, int showType, long catId) {
        return countRecommendpptListByCatId(pinpaitId, showType, catId, true);
    }

    @Override
    public int countRecommendpptListByCatId(long pinpaitId, int showType, long catId, boolean hideFullCut) {
        // Builds the same filter keys as queryRecommendpptListByCatId but without start and size.
        // A total from here matches the pages fetched there only while the two maps agree.
        Map<String, Object> param = new HashMap<>();
        param.put("pinpaitId", pinpaitId);
        param.put("showType", showType);
        param.put("catId", catId);
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("hideFullCut", hideFullCut);
        return (Integer) getSqlMapClientTemplate().queryForObject("countRecommendpptListByCatId", param);
    }

    @Override
    public List<PinpaitNew> queryRecommendpptListByCatId(long pinpaitId, int showType, long catId, int start,
            int size) {
        return queryRecommendpptListByCatId(pinpaitId, showType, catId, start, size, true);
    }

    @Override
    public List<PinpaitNew> queryRecommendpptListByCatId(long pinpaitId, int showType, long catId, int start,
            int size, boolean hideFullCut) {
        // start and size are always sent, with no check that they are positive or in range.
        Map<String, Object> param = new HashMap<>();
        param.put("pinpaitId", pinpaitId);
        param.put("showType", showType);
        param.put("catId", catId);
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("start", start);
        param.put("size", size);
        param.put("hideFullCut", hideFullCut);

        return getSqlMapClientTemplate().queryForList("queryRecommendpptListByCatId", param);
    }

    @Override
    public List<PinpaitNew> queryTodayOnline4pptList(int showType, long catId, Date startTime) {
        return queryTodayOnline4pptList(showType, catId, startTime, true);
    }

    @Override
    public List<PinpaitNew> queryTodayOnline4pptList(int showType, long catId, Date startTime, boolean hideFullCut) {
        Map<String, Object> param = new HashMap<String, Object>();
        // A positive catId adds the category filter and sorts by cat_order. catId=0 leaves the
        // filter out and sorts by pos_order. orderField carries a column name into the statement,
        // so only these two fixed values are put here.
        if (catId > 0) {
            param.put("catId", catId);
            param.put("orderField", "cat_order");
        } else {
            param.put("orderField", "pos_order");
        }
        param.put("showType", showType);
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("startTime", startTime);
        param.put("hideFullCut", hideFullCut);
        return this.getSqlMapClientTemplate().queryForList("queryTodayOnline4pptList", param);
    }

    @Override
    public List<PinpaitNew> queryTodayOffline4pptList(int showType, long catId, Date startTime, Date endTime) {
        return queryTodayOffline4pptList(showType, catId, startTime, endTime, true);
    }

    @Override
    public List<PinpaitNew> queryTodayOffline4pptList(int showType, long catId, Date startTime, Date endTime, boolean hideFullCut) {
        Map<String, Object> param = new HashMap<String, Object>();
        // catId filters only when it is positive. Unlike the online-today list, no orderField key
        // is set.
        if (catId > 0) {
            param.put("catId", catId);
        }
        param.put("showType", showType);
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("hideFullCut", hideFullCut);
        return this.getSqlMapClientTemplate().queryForList("queryTodayOffline4pptList", param);
    }

    @Override
    public List<PinpaitNew> queryPptListByStatusAndTime(int showType, long catId, Date startTime, Date endTime) {
        return queryPptListByStatusAndTime(showType, catId, startTime, endTime, true);
    }

    @Override
    public List<PinpaitNew> queryPptListByStatusAndTime(int showType, long catId, Date startTime, Date endTime, boolean hideFullCut) {
        Map<String, Object> param = new HashMap<String, Object>();
        if (catId > 0) {
            param.put("catId", catId);
        }
        // showType is a filter only when it is positive, so showType=0 leaves it out of the map.
        // The other queries always send showType.
        if (showType > 0) {
            param.put("showType", showType);
        }
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("hideFullCut", hideFullCut);
        return this.getSqlMapClientTemplate().queryForList("queryPptListByStatusAndTime", param);
    }

    @Override
    public Integer queryTodayOnline4pptCount(int showType, long catId, Date startTime) {
        return queryTodayOnline4pptCount(showType, catId, startTime, true);
    }

    @Override
    public Integer queryTodayOnline4pptCount(int showType, long catId, Date startTime, boolean hideFullCut) {

        Map<String, Object> param = new HashMap<String, Object>();
        // Uses the same filter keys as queryTodayOnline4pptList but without orderField. The
        // Integer is returned as given, so a null result reaches the caller unchanged.
        if (catId > 0) {
            param.put("catId", catId);
        }
        param.put("showType", showType);
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("startTime", startTime);
        param.put("hideFullCut", hideFullCut);
        return (Integer) queryForObject("queryTodayOnline4pptCount", param);
    }

    @Override
    public List<PinpaitNew> queryHaventStartOnlinePinpaitNewList(PinpaitNewQueryParam param) {
        // Only a null param is rejected here. Unlike the history and online lists, a missing page
        // does not lead to an early null.
        if (param == null) {
            return null;
        } else {
            return this.getSqlMapClientTemplate().queryForList("queryHaventStartOnlinePinpaitNewList", param.toMap());
        }
    }

    @Override
    public Integer countHaventStartOnlinePinpaitNewList(PinpaitNewQueryParam param) {
        // Has no null check, so a null param throws NullPointerException at toMap().
        return queryForCount("countHaventStartOnlinePinpaitNewList", param.toMap());
    }

    @Override
    public List<PinpaitNew> queryOnlinePptListAfterStartTime(int showType, Date startTime) {
        Map<String, Object> param = new HashMap<String, Object>(8);
        param.put("showType", showType);
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("startTime", startTime);
        // The mapped statement name differs from the method name:
        // queryPptListByStatusAndAfterStartTime.
        return queryForList("queryPptListByStatusAndAfterStartTime", param);

    }

    @Override
    public List<PinpaitNew> queryOnlinePptListBeforeStartTime(int showType, Date startTime,
            int size) {
        Map<String, Object> param = new HashMap<String, Object>(8);
        param.put("showType", showType);
        param.put("status", PinpaitNewStatus.ONLINE.getStatus());
        param.put("startTime", startTime);
        param.put("size", size);
        // size is passed as a map key to queryPptListByStatusAndBeforeStartTimeLimit.
        return queryForList("queryPptListByStatusAndBeforeStartTimeLimit", param);
    }

	@Override
	public int countPptByStatusAndShowType(int status, int showType) {
        Map<String, Object> param = new HashMap<String, Object>(8);
        param.put("showType", showType);
        // Status comes from the caller here rather than being fixed to ONLINE.
        param.put("status", status);
        return queryForCount("countPptByStatusAndShowType", param);
	}
	
	/**
	 * 查询所有的在线商品
	 */
	@Override
	public List<PinpaitNew> queryAllPptListByStatusAndTime(Date endTime) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("status", PinpaitNewStatus.ONLINE.getStatus());
		// Only ONLINE status and endTime are set; no showType, catId or hideFullCut key goes into
		// the map.
		param.put("endTime", endTime);
		return this.getSqlMapClientTemplate().queryForList("queryAllPptListByStatusAndTime", param);
	}

}
