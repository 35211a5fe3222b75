/*
 * Reads settlement item order detail rows from the DB_MISC route, either by order number, by
 * pay-time window with id-based paging, or as the last settled row. The list results pass through
 * a de-duplication step that keeps the first of any rows that are equal by equals() and also share
 * a pay time. The order status filter for the time-window query is fixed to the confirm key, so
 * callers cannot request other statuses.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.OrderDetailStatus;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MmsItemOrderDetailSettleDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;

public class MmsItemOrderDetailSettleDAOImpl extends BaseDao implements MmsItemOrderDetailSettleDAO {

	@Override
	public List<MmsItemOrderDetail> queryMmsItemOrderDetailSettleListByOrderNo(
			String orderNo) {
		return distinctItemOrderDetailList(queryForList("queryMmsItemOrderDetailSettleListByOrderNo", orderNo, DbRoute.AllDbRoute.DB_MISC));
	}

	@Override
	public List<MmsItemOrderDetail> getMmsItemOrderDetailSettleList(Date payStartTime, Date payEndTime,
			long startId, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("payStartTime", payStartTime);
		params.put("payEndTime", payEndTime);
		params.put("startId", startId);
		params.put("orderStatus", OrderDetailStatus.confirm.getKey());
		params.put("size", size);
		// De-duplication runs after the statement applies size, so a page can hold fewer than size
		// rows even when more matching rows exist.
		return distinctItemOrderDetailList(queryForList("getMmsItemOrderDetailSettleListByStatusAndPayTime", params, DbRoute.AllDbRoute.DB_MISC));
	}

	@Override
	public MmsItemOrderDetail getLastMmsItemOrderDetailSettle() {
		return (MmsItemOrderDetail) super.queryForObject("getLastMmsItemOrderDetailSettle", DbRoute.AllDbRoute.DB_MISC);
	}
	
	/**
	 * A null or empty list comes back unchanged; otherwise the first occurrence of each duplicate
	 * group is kept in the original order, using a quadratic scan.
	 */
	private List<MmsItemOrderDetail> distinctItemOrderDetailList(List<MmsItemOrderDetail> itemOrderDetailList) {
		if (CollectionUtils.isEmpty(itemOrderDetailList)) {
			return itemOrderDetailList;
		}
		List<MmsItemOrderDetail> results = new ArrayList<MmsItemOrderDetail>(itemOrderDetailList.size());
		for (MmsItemOrderDetail mmsItemOrderDetail : itemOrderDetailList) {
			if (contains(results, mmsItemOrderDetail)) {
				continue;
			}
			results.add(mmsItemOrderDetail);
		}
		return results;
	}

	/**
	 * Rows match when equals() holds and their pay times are equal, with two null pay times
	 * treated as equal; this comparison uses pay time rather than order creation time.
	 */
	private boolean contains(List<MmsItemOrderDetail> orderDetailList, MmsItemOrderDetail orderDetail) {
		for (MmsItemOrderDetail mmsItemOrderDetail : orderDetailList) {
			if (mmsItemOrderDetail.equals(orderDetail)) {
				if (ObjectUtils.equals(mmsItemOrderDetail.getPayTime(), orderDetail.getPayTime())) {
					return true;
				}
			}
		}
		return false;
	}

}
