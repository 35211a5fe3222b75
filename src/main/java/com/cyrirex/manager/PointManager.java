/*
 * Declares the point queue: adding points, fetching batches to send or retry by count, updating
 * points, moving status from one value to another by biz id and type or by biz no, statistics by
 * hour and by date, and a stored last mobile point id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.Point;
import com.cyrirex.domain.PointStatistic;
import com.cyrirex.domain.master.MobileUsers;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** Point queue: adding, sending, retrying and statistics. */
public interface PointManager {

	List<Point> getPointToSend(int count);
	List<Point> getRetryPointToSend(int count);
	void update(Point point);
	List<PointStatistic> getPointStatisticByHour(Date hour);
	List<MobileUsers> getMobileUsersByUserId(Long userId);
	/**
	 * Returns a wildcard list, so callers must cast its elements.
	 */
	List<?> getSummaryOfPoint(Date date);
	void updatePointStatusByBizIdAndBizType(Long bizId, String bizType, int fromStatus, int destStatus);
	void batchUpdatePointStatusByStatus(String bizType, int fromStatus, int destStatus);
	/**
	 * Takes bizType first and bizId second, the reverse of updatePointStatusByBizIdAndBizType.
	 */
	Point getPointByBizIdAndBizType(String bizType, Long bizId);
	List<Point> getPointListByBizIdAndBizType(String bizType, Long bizId);
	void updateJFBFanliStatus(Map<String, Object> map);
	String getLastMobilePointId();
	void updateLastMobilePointId(String id);
	void addPoint(Point point);
	void updatePointAlipayByBizNo(String alipay, String bizNo, int fromStatus, int destStatus);
	List<Point> getPointByPriorityAndStatus(int priority, int status);
	void updatePointStatusByBizNo(String bizNo, int fromStatus, int destStatus);
	void setJfbBatch(String amount);

}
