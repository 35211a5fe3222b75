/*
 * Declares queries over item order details by order number, status, item id, activity id and time
 * windows. It pairs list reads with counts and a boolean existence check, so callers can ask how
 * many or whether any without loading the rows.
 */
package com.cyrirex.dao;

import com.cyrirex.fanli.domain.MmsItemOrderDetail;

import java.util.Date;
import java.util.List;

public interface MmsItemOrderDetailDAO {
	public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByOrderNo(String orderNo);

	public MmsItemOrderDetail getLastMmsItemOrderDetail();

	public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByStatusAndOrderNo(String Status,String orderNo);
	
	/**
	 * Takes three Date arguments: a start and end time plus a create time, all passed positionally
	 * as values of the same type.
	 */
	public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByActivityInfo(Long activityId,Date startTime,Date endTime,Date createTime);
	
	int countMmsItemOrderDetailByItemId(long itemId,Date createTimeStart,Date createTimeEnd);
	/**
	 * 接口，接收商品Id 和 活动开始时间 返回MmsItemOrderDetail
	 * @param itemId 商品id
	 * @param createTime 活动开始时间
	 * @return MmsItemOrderDetail 记录存在时 返回这条记录否则返回null
	 */
	MmsItemOrderDetail queryLastestMmsItemOrderDetailSinceTime(long itemId,Date createTime);
	
	/**
	 * Existence check that narrows by item, a start/end window, trade create time and client id,
	 * answering with a boolean instead of rows.
	 */
	boolean existMmsItemOrderDetailListForYiYuanGou(Long itemId,Date startTime,Date endTime,Date tradeCreateTime,String clientId);

	/**
	 * Filters by item id together with an order-number suffix given as a String.
	 */
	List<MmsItemOrderDetail> queryMmsItemOrderDetailByItemIdAndOrderSuffix(Long itemId,String orderSuffix);
	
	/**
	 * Counts orders for one item between startTime and endTime. It uses a primitive long item id,
	 * unlike the boxed Long in the list queries.
	 */
	public int queryItemOrderCountByItemIdWithinTime(long itemId,Date startTime,Date endTime);
}
