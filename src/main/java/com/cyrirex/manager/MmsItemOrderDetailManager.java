/*
 * Declares reads over MMS order details. Details are found by order number and status, and by item
 * and time windows for activities and one yuan buys. Settle and payed lists are fetched in batches
 * after a last resolved id. The payed batches use a stored last resolved id, which a caller can
 * read, pass in, and update after handling a batch.
 */
package com.cyrirex.manager;

import com.cyrirex.common.OrderDetailStatus;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;

import java.util.Date;
import java.util.List;

/** MMS order details. */
public interface MmsItemOrderDetailManager {

	boolean isSuperRebateOrder(MmsItemOrderDetail order);
	List<MmsItemOrderDetail> queryMmsItemOrderDetailListByOrderNo(String mmsOrderNo);
	/**
	 * lastREsolvedId and fetchSize follow the same batching pattern as getMmsItemOrderDetailPayed,
	 * within an order date range.
	 */
	List<MmsItemOrderDetail> getMmsItemOrderDetailSettleList(Date startOrderDate, Date endOrderDate,
			long lastREsolvedId, int fetchSize);
	MmsItemOrderDetail getLastMmsItemOrderDetail();
	List<MmsItemOrderDetail> queryMmsItemOrderDetailListByStatusAndOrderNo(
			OrderDetailStatus orderDetailStatus, String orderNo);
	List<MmsItemOrderDetail> queryMmsItemOrderDetailListByActivityInfo(Long itemID, Date activityStartTime,
			Date activityEndTime, Date buyBtnClickTime);
	/**
	 * Pairs with getLastResolvedMmsItemOrderDetailPayedId, whose result fits this lastResolvedId,
	 * and with updateLastResolvedMmsItemOrderDetailPayedId for storing the next one.
	 */
	List<MmsItemOrderDetail> getMmsItemOrderDetailPayed(long lastResolvedId, int fetchSize);
	long getLastResolvedMmsItemOrderDetailPayedId();
	void updateLastResolvedMmsItemOrderDetailPayedId(long lastResolvedId);
	int countMmsItemOrderByTimePeriod(long itemId, Date startTime, Date endTime);
	MmsItemOrderDetail getLastestMmsItemOrderDetailSinceTime(long itemId, Date notEarlyThanTime);
	/**
	 * Returns only whether matching orders exist, taking the same item and time arguments as
	 * queryMmsItemOrderDetailListByActivityInfo plus an order suffix.
	 */
	boolean existMmsItemOrderDetailListForYiYuanGou(Long itemID, Date activityStartTime,
			Date activityEndTime, Date buyBtnClickTime, String orderSuffix);
	List<MmsItemOrderDetail> queryMmsItemOrderDetailByItemIdAndOrderSuffix(Long itemId, String orderSuffix);
	/**
	 * Counts orders for one item between a start date and an end date, like
	 * countMmsItemOrderByTimePeriod.
	 */
	int queryItemOrderCountByItemIdWithinTime(long itemId, Date start, Date end);

}
