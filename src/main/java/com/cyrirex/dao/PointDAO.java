/*
 * Declares persistence for Point records, their details, hourly statistics and related mobile-user
 * lookups. Status changes come in two shapes. updatePointStatus takes the current and the new
 * status and returns an int. The map-based updates and queries take loosely typed Map arguments,
 * and their keys must match what the implementation reads.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.Point;
import com.cyrirex.domain.PointDetail;
import com.cyrirex.domain.PointStatistic;
import com.cyrirex.domain.master.MobileUsers;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface PointDAO {
	/**
	 * 根据状态获取到需要执行的点券
	 * */
	public List<Point> getPointByStatus(int status,int limit);

	/**
	 * Takes the expected current status as well as the new one, and returns an int the caller can
	 * inspect.
	 */
	public int updatePointStatus(int jfbId, int oldStatus, int status);

	public void updatePoint(Point point);
	
	public void addPointDetail(PointDetail pointDetail);
	
	public void updatePointDetail(PointDetail pointDetail);
	
	public void updateJFBFanliStatus(Map<String, Object> params);

	public void upJFBInvitePaymentStatus(Map<String, Long> params);
	
	public void addPointStatistic(PointStatistic pointStatistic);

	public void updatePointStatistic(PointStatistic pointStatistic);
	
	public List<PointStatistic> getPointStatisticByHour(Date day);
	
	/**
	 * 根据用户ID获取手机用户
	 * @param userId
	 */
	public List<MobileUsers> getMobileUsersByUserId(Long userId);
	
	/**
	 * 获取点券明细
	 * @param day
	 */
	public List<?> getSummaryOfPoint(Date day);
	
	/**
	 * 点券批量入账/扣款
	 */
	public void setJfbBatch(Map<?,?> map);
	
	/**
	 * 根据交易ID修改点券状态
	 */
	public void updatePointStatusByBizIdAndBizType(Map<?, ?> map);
	
	/**
	 * 按状态批量修改点券状态
	 */
	public void batchUpdatePointStatusByStatus(Map<?, ?> map);
	
	/**
	 * Deprecated single-record lookup; getPointListByBizIdAndBizType does the same kind of lookup
	 * but returns a List.
	 */
	@Deprecated
	public Point getPointByBizIdAndBizType(Map<?, ?> map);

	/**
	 * The map here is typed Map<String, Object>, while the deprecated form takes Map<?, ?>.
	 */
	public List<Point> getPointListByBizIdAndBizType(Map<String, Object> map);

	/**
	 * Works on a single String value that updateLastMobilePointId writes.
	 */
	public String getLastMobilePointId();

	public void updateLastMobilePointId(String proId);

	public void addPoint(Point point);

	/**
	 *更新提交给支付宝的批次号和支付宝处理结果
	 *
	 * @param map 包含pt_id、alipay_batch_id、alipay_result
	 */
	public void updatePointAlipayByBizNo(Map<?, ?> map);

	/**
	 * 获取需要更新给alipay结果的点券流水(补偿更新)
	 */
	public List<Point> getPointByPriorityAndStatus(Map<String, Integer> queryMap);

	/**
	 * 修改流水状态
	 *
	 * @param map 包含bizNo、oldStatus、status
	 */
	void updatePointStatusByBizNo(Map<?, ?> map);
}
