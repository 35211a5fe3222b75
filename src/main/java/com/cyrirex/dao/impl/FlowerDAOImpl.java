/*
 * Reads and writes flower records through named mapped statements on the template from BaseDao. It
 * handles per-user running totals (UserFlowerTotal) and individual expend records
 * (UserFlowerExpend) that link a sending user, a receiving side and a show id. Each method either
 * builds a parameter map or passes its argument through, then runs one statement and casts the
 * result. Paged queries take a 1-based page number and turn it into a row offset. Expend records
 * carry separate from-pay and to-pay amount, status and date fields, and each side is updated by
 * its own method, which returns the affected row count.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.FlowerDAO;
import com.cyrirex.domain.UserFlowerExpend;
import com.cyrirex.domain.UserFlowerTotal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowerDAOImpl extends BaseDao implements FlowerDAO {

    public void addUserFlowerTotal(UserFlowerTotal userFlowerTotal) {
        getSqlMapClientTemplate().insert("addUserFlowerTotal", userFlowerTotal);

    }

    /**
     * Passes the caller's condition map straight to the statement, so the keys it must hold are
     * set by the mapping, not here.
     */
    public List<UserFlowerTotal> getUserFlowerTotalListByCondition(Map<String, Object> params)
    {
        return getSqlMapClientTemplate().queryForList("getUserFlowerTotalListByCondition",params);
    }

    public int countUserFlowerTotalByCondition(Map<String, Object> params)
    {
        return (Integer)getSqlMapClientTemplate().queryForObject("countUserFlowerTotalByCondition",params);
    }

    /**
     * Income and expend adjustments to a total go through separate statements, and both take a map
     * that the caller builds.
     */
    public void updateUserFlowerTotalIncome(Map<String,Object> params) {
        getSqlMapClientTemplate().update("updateUserFlowerTotalIncome",params);
    }

    public void updateUserFlowerTotalExpend(Map<String,Object> params) {
        getSqlMapClientTemplate().update("updateUserFlowerTotalExpend",params);
    }
    
    /**
     * Returns the object the mapped insert yields, cast to Long and unboxed to long.
     */
    public long addUserFlowerExpend(UserFlowerExpend ufe) {
        return (Long) getSqlMapClientTemplate().insert("addUserFlowerExpend", ufe);
    }

    /**
     * Returns every expend record the statement matches for this sender and show, possibly
     * several, as a list rather than one object.
     */
    @SuppressWarnings("unchecked")
    public List<UserFlowerExpend> getUserFlowerExpendByUserAndShowId(Long fromUserId, Long showId) {
        Map<String,Object> params = new HashMap<String, Object>(); 
        params.put("fromUserId", fromUserId);
        params.put("showId", showId);
        return getSqlMapClientTemplate().queryForList("getUserFlowerExpendByUserAndShowId", params);
    }

    public UserFlowerExpend getUserFlowerExpendById(Long id) {
        return (UserFlowerExpend) getSqlMapClientTemplate().queryForObject("getUserFlowerExpendById", id);
    }

    /**
     * Writes the paying side's amount, status and date in one statement keyed by id, and returns
     * how many rows changed, so a caller can see 0 when nothing was updated.
     */
    public int updateUserFlowerExpendFromPayStatusAndDateById(Long id, float amount, int fromPayStatus, Date fromPayDate) {
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("fromPayAmount", amount);
        params.put("fromPayStatus", fromPayStatus);
        params.put("fromPayDate", fromPayDate);
        return getSqlMapClientTemplate().update("updateUserFlowerExpendFromPayStatusAndDateById", params);
    }

    /**
     * Mirrors the from-pay update for the receiving side, storing the amount under toPayAmount
     * with toPayStatus and toPayDate, and also returns the changed row count.
     */
    public int updateUserFlowerExpendToPayStatusAndDateById(Long id, float amount, int toPayStatus, Date toPayDate) {
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("toPayAmount", amount);
        params.put("toPayStatus", toPayStatus);
        params.put("toPayDate", toPayDate);
        return getSqlMapClientTemplate().update("updateUserFlowerExpendToPayStatusAndDateById", params);
    }

    @SuppressWarnings("unchecked")
    public List<UserFlowerExpend> getFlowerExpendByUserId(long userId, int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        // Turns the 1-based page number into a row offset: pageNo 3 with pageSize 20 gives
        // startNum 40, and pageNo 1 gives 0.
        map.put("startNum", (pageNo - 1) * pageSize);
        map.put("pageSize", pageSize);

        return getSqlMapClientTemplate().queryForList("getFlowerExpendByUserId", map);
    }

    /**
     * Uses the same paging as getFlowerExpendByUserId but is keyed by fromUserId.
     */
    @SuppressWarnings("unchecked")
    public List<UserFlowerExpend> getFlowerExpendByFromUserId(long fromUserId, int pageNo, int pageSize) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fromUserId", fromUserId);
        map.put("startNum", (pageNo - 1) * pageSize);
        map.put("pageSize", pageSize);

        return getSqlMapClientTemplate().queryForList("getFlowerExpendByFromUserId", map);
    }

    /**
     * The sender-side and receiver-side counts pass the bare id as the statement parameter, with
     * no map.
     */
    public int countFlowerExpendByFromUserId(long userId) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countFlowerExpendByFromUserId", userId);
    }

    public int countFlowerExpendByToUserId(long userId) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countFlowerExpendByToUserId", userId);
    }
    
    @SuppressWarnings("unchecked")
    public List<UserFlowerExpend> getFlowerExpendByShowId(long showId, int pageNo, int size) {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("showId", showId);
        // This query names its paging keys start and rows instead of startNum and pageSize; pageNo
        // 2 with size 10 gives start 10.
        map.put("start", (pageNo - 1) * size);
        map.put("rows", size);
        
        return getSqlMapClientTemplate().queryForList("getFlowerExpendByShowId", map);
    }

    public int countFlowerExpendByShowId(long showId) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countFlowerExpendByShowId", showId);
    }
            
    @SuppressWarnings("unchecked")
    public List<UserFlowerExpend> getFlowerExpendByFromUserIdAndShowIdList(long fromUserId, List<Long> showIdList) {
        // Joins the ids into one comma-separated string, so ids 7 and 9 give 7,9, and the
        // statement receives that single string rather than a list.
        StringBuffer showBuffer = new StringBuffer(128);
        for (Long showId : showIdList) {
            showBuffer.append(showId).append(",");
        }
        // Drops the trailing comma; each appended id leaves at least one character plus a comma,
        // so the length is above 1 whenever anything was appended.
        if (showBuffer.length() > 1) {
            showBuffer.deleteCharAt(showBuffer.length() - 1);
        }
        // An empty id list skips the query and returns a new empty list, while a null list fails
        // earlier in the loop with NullPointerException.
        if (showBuffer.length() == 0) {
            return new ArrayList<UserFlowerExpend>();
        }
        
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fromUserId", fromUserId);
        map.put("showIdList", showBuffer.toString());

        return getSqlMapClientTemplate().queryForList("getFlowerExpendByFromUserIdAndShowIdList", map);
    }
    
    /**
     * Filters by userId and a publishTime string, which is passed as given with no date parsing
     * here.
     */
    public int countFlowerExpendByFromUserIdAndFlowerDetail(long userId, String publishTime) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("publishTime", publishTime);
        return (Integer) getSqlMapClientTemplate().queryForObject("countFlowerExpendByFromUserIdAndFlowerDetail", map);
    }

    public int getUserTodaySendCount(long fromUserId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fromUserId", fromUserId);
        Object result = getSqlMapClientTemplate().queryForObject("getUserTodaySendCount", map);
        // A null query result is returned as 0 instead of being unboxed, which would throw
        // NullPointerException.
        return (result == null ? 0 : (Integer) result);
    }

}
