/*
 * Gives the point and point-statistic code its database access. Each method hands its argument, or
 * a small map built from it, to one named statement on Spring's SqlMapClientTemplate or a BaseDao
 * helper and returns the result. Point status changes happen per row, with both a target and an
 * expected current status, or through caller-built maps keyed by business id and type, business
 * number or status. Those keys must match the mapped SQL. A stored last mobile point id can be
 * read and rewritten, and statistic rows are added, updated and read back by hour.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PointDAO;
import com.cyrirex.domain.Point;
import com.cyrirex.domain.PointDetail;
import com.cyrirex.domain.PointStatistic;
import com.cyrirex.domain.master.MobileUsers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointDAOImpl extends BaseDao implements PointDAO {

    @Override
    public List<Point> getPointByStatus(int status, int count) {
        // The map holds only Integer values: status and count are both passed as keys to
        // getPointByStatus.
        Map<String, Integer> params = new HashMap<String, Integer>();
        params.put("status", status);
        params.put("count", count);
        return this.getSqlMapClientTemplate().queryForList("getPointByStatus", params);
    }

    @Override
    public int updatePointStatus(int id, int destStatus, int fromStatus) {
        Map<String, Integer> params = new HashMap<String, Integer>();
        params.put("id", id);
        params.put("destStatus", destStatus);
        params.put("fromStatus", fromStatus);
        // Sends destStatus together with fromStatus and returns the affected-row count. A result
        // of 0 tells the caller that the statement changed no row.
        return this.getSqlMapClientTemplate().update("updatePointStatus", params);
    }

    @Override
    public void updatePoint(Point p) {
        this.getSqlMapClientTemplate().update("updatePoint", p);
    }

    @Override
    public void addPointDetail(PointDetail pointDetail) {
        this.getSqlMapClientTemplate().insert("addPointDetail", pointDetail);
    }

    @Override
    public void updatePointDetail(PointDetail pointDetail) {
        this.getSqlMapClientTemplate().update("updatePointDetail", pointDetail);
    }

    @Override
    public void updateJFBFanliStatus(Map<String, Object> map) {
        // The caller's map is passed through as-is, so its keys must match those read by
        // updateJFBFanliStatus.
        this.getSqlMapClientTemplate().update("updateJFBFanliStatus", map);
    }

    @Override
    public void upJFBInvitePaymentStatus(Map<String, Long> map) {
        this.getSqlMapClientTemplate().update("upJFBInvitePaymentStatus", map);
    }

    @Override
    public void addPointStatistic(PointStatistic ps) {
        this.getSqlMapClientTemplate().insert("addPointStatistic", ps);
    }

    @Override
    public void updatePointStatistic(PointStatistic ps) {
        this.getSqlMapClientTemplate().update("updatePointStatistic", ps);
    }

    @Override
    public List<PointStatistic> getPointStatisticByHour(Date hour) {
        return this.getSqlMapClientTemplate().queryForList("getPointStatisticByHour", hour);
    }

    @Override
    public List<MobileUsers> getMobileUsersByUserId(Long id) {

        return this.getSqlMapClientTemplate().queryForList("getMobileUsersByUserId", id);
    }

    @Override
    public List<?> getSummaryOfPoint(Date date) {
        // Returns an untyped list whose element type is set by the result mapping of
        // getSummaryOfPoint.
        return this.getSqlMapClientTemplate().queryForList("getSummaryOfPoint", date);
    }

    @Override
    public void setJfbBatch(Map<?, ?> paramMap) {
	// paramMap goes to the statement unchanged, and no result count is returned to the caller.
	getSqlMapClientTemplate().update("setJfbBatch", paramMap);
    }

    @Override
    public void updatePointStatusByBizIdAndBizType(Map<?, ?> map) {
	this.getSqlMapClientTemplate().update("updatePointStatusByBizIdAndBizType", map);
    }

    @Override
    public void batchUpdatePointStatusByStatus(Map<?, ?> map) {
	this.getSqlMapClientTemplate().update("batchUpdatePointStatusByStatus", map);
    }

    @Override
    public Point getPointByBizIdAndBizType(Map<?, ?> map) {
	// Returns null when no row matches. The template raises an error if the statement returns more
	// than one row; use getPointListByBizIdAndBizType when several rows can match.
	return (Point) this.getSqlMapClientTemplate().queryForObject("getPointByBizIdAndBizType", map);
    }

    @Override
    public List<Point> getPointListByBizIdAndBizType(Map<String, Object> map) {
	return super.queryForList("getPointListByBizIdAndBizType", map);
    }
    
    @Override
    public String getLastMobilePointId() {
	// The single result is cast to String, and null comes back when the statement yields no row.
	return (String)this.getSqlMapClientTemplate().queryForObject("getLastMobilePointId");
    }
    
    @Override
    public void updateLastMobilePointId(String id) {
	// Stores the value that getLastMobilePointId later reads back.
	this.getSqlMapClientTemplate().update("updateLastMobilePointId", id); 
    }
    
    @Override
    public void addPoint(Point point) {
	this.getSqlMapClientTemplate().insert("addPoint", point);
    }

    @Override
    public void updatePointAlipayByBizNo(Map<?, ?> paramMap) {
	this.getSqlMapClientTemplate().update("updatePointAlipayByBizNo", paramMap);
    }

    @Override
    public List<Point> getPointByPriorityAndStatus(Map<String, Integer> params) {
	// The Integer-valued params map is built by the caller and passed unchanged.
	return this.getSqlMapClientTemplate().queryForList("getPointByPriorityAndStatus", params);
    }

    @Override
    public void updatePointStatusByBizNo(Map<?, ?> map) {
	this.getSqlMapClientTemplate().update("updatePointStatusByBizNo", map);
    }
    
}
