/*
 * Wraps the point DAO for rebate-point records. It reads batches by status, moves records between
 * statuses, looks them up by business id and type or by business number, and reads statistics.
 * Most methods pack their arguments into a HashMap under the key names the DAO expects and hand it
 * over unchanged. The two private lock helpers count a status change as won only when the DAO
 * reports exactly one row changed. The DAO must be set through setPointDAO before any call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.PointDAO;
import com.cyrirex.domain.Point;
import com.cyrirex.domain.PointStatistic;
import com.cyrirex.domain.master.MobileUsers;
import com.cyrirex.manager.PointManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PointManagerImpl implements PointManager {

    private static Log log = LogFactory.getLog(PointManagerImpl.class);

    private static Log JFBLOG = LogFactory.getLog("jifenbao");

    /**
     * Stays null until setPointDAO runs, and every method dereferences it.
     */
    private PointDAO pointDAO = null;

    public PointManagerImpl() {
    }

    public void setPointDAO(PointDAO pointDAO) {
        this.pointDAO = pointDAO;
    }

    /**
     * 返回一批将要发送的返利积分
     * 
     * @return 一批将要发送的返利积分
     */
    public List<Point> getPointToSend(int count) {
        // Reads up to count records with status 0, the status that lockPointStatus passes
        // alongside 10.
        return pointDAO.getPointByStatus(0, count);
    }

    public List<Point> getRetryPointToSend(int count) {
        // Same query for status 1, the status that retryLockPointStatus passes alongside 11.
        return pointDAO.getPointByStatus(1, count);
    }

    /**
     * 处理将要发送的返利积分
     * 
     * @param point 返利积分
     */
    private boolean lockPointStatus(Point point) {
        // Asks the DAO for a status change with arguments 10 and 0. Only a count of exactly 1
        // returns true, so 0 rows, which means the record is not in the expected status, or more
        // than one row both give false.
        if (pointDAO.updatePointStatus(point.getId(), 10,
            0) == 1) {

            return true;
        }
        return false;
    }

    private boolean retryLockPointStatus(Point point) {
        // Same one-row test as lockPointStatus, with status arguments 11 and 1.
        if (pointDAO.updatePointStatus(point.getId(), 11,
            1) == 1) {
            return true;

        }
        return false;
    }

    public void update(Point point) {
        pointDAO.updatePoint(point);
    }

    public List<PointStatistic> getPointStatisticByHour(Date hour) {
        return pointDAO.getPointStatisticByHour(hour);
    }

    public List<MobileUsers> getMobileUsersByUserId(Long userId) {
        return pointDAO.getMobileUsersByUserId(userId);
    }

    public List<?> getSummaryOfPoint(Date date) {
        return pointDAO.getSummaryOfPoint(date);
    }
    
    public void setJfbBatch(String amount){
    	// The amount goes into the map as the caller's string, under key "amount", with no parsing
    	// or checking here.
    	Map<String,Object>map = new HashMap<String,Object>();
    	map.put("amount", amount);
    	pointDAO.setJfbBatch(map);
    }

    public void updatePointStatusByBizIdAndBizType(Long bizId, String bizType, int fromStatus, int destStatus){
    	// Keys bizId, bizType, fromStatus and destStatus have to match the DAO's parameter names
    	// exactly.
    	Map<String,Object>map = new HashMap<String,Object>();
    	map.put("bizId",bizId);
    	map.put("bizType", bizType);
    	map.put("fromStatus", fromStatus);
    	map.put("destStatus", destStatus);
    	pointDAO.updatePointStatusByBizIdAndBizType(map);
    }
    
    public void batchUpdatePointStatusByStatus(String bizType,int fromStatus, int destStatus){
    	// Has no business id, so the change covers every record of bizType that the DAO matches by
    	// fromStatus.
    	Map<String,Object> map = new HashMap<String,Object>();
    	map.put("bizType", bizType);
    	map.put("fromStatus", fromStatus);
    	map.put("destStatus", destStatus);
    	pointDAO.batchUpdatePointStatusByStatus(map);
    }
    
    /**
     * Parameter order is bizType then bizId, the reverse of updatePointStatusByBizIdAndBizType.
     */
    public Point getPointByBizIdAndBizType(String bizType,Long bizId){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bizType", bizType);
        map.put("bizId", bizId);
        return pointDAO.getPointByBizIdAndBizType(map);
    }
    
    @Override
    public List<Point> getPointListByBizIdAndBizType(String bizType,Long bizId){
        // Initial capacity 2 with load factor 1 holds both entries without the map resizing.
        Map<String, Object> map = new HashMap<String, Object>(2,1);
        map.put("bizType", bizType);
        map.put("bizId", bizId);
        return pointDAO.getPointListByBizIdAndBizType(map);
    }
    
    public void updateJFBFanliStatus(Map<String, Object> map){
    	// The caller's map goes through as is, so the caller must supply the key names the DAO
    	// reads.
    	pointDAO.updateJFBFanliStatus(map);
    }

    public String getLastMobilePointId() {
        return pointDAO.getLastMobilePointId();
    }

    public void updateLastMobilePointId(String id) {
        pointDAO.updateLastMobilePointId(id);
    }

    public void addPoint(Point point) {
        pointDAO.addPoint(point);
    }


    public void updatePointAlipayByBizNo(String alipay, String bizNo, int fromStatus, int destStatus) {
        // All four values travel in one map, so the alipay value and the status change reach the
        // DAO together, keyed by bizNo.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bizNo", bizNo);
        map.put("fromStatus", fromStatus);
        map.put("destStatus", destStatus);
        map.put("alipay", alipay);
        pointDAO.updatePointAlipayByBizNo(map);
    }

    public List<Point> getPointByPriorityAndStatus(int priority, int status) {
        // Typed Map<String, Integer> because both values are ints, unlike the Object maps
        // elsewhere.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("priority", priority);
        map.put("status", status);
        return pointDAO.getPointByPriorityAndStatus(map);
    }

    public void updatePointStatusByBizNo(String bizNo, int fromStatus, int destStatus) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bizNo", bizNo);
        map.put("fromStatus", fromStatus);
        map.put("destStatus", destStatus);
        pointDAO.updatePointStatusByBizNo(map);
    }

}
