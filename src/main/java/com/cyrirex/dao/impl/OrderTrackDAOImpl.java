/*
 * Reads and writes order-tracking rows on the default data source. Single rows are fetched,
 * inserted or updated directly. Searches take an OrderTrackQueryParam and pass its toMap() view to
 * the statements. Scans over large ranges are done by id: queryLastCreateMinOrderTrackId and
 * queryFirstOrderTrackIdByOrderCreateTime give a starting id. queryOrderTrackList and
 * getOrderTrackByStartIdAndStatusForPage then fetch size rows from that id, bounded by create
 * times and, for the second, a status.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.OrderTrackDAO;
import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.OrderTrackQueryParam;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单跟踪操作实现类
 */
public class OrderTrackDAOImpl extends BaseDao implements OrderTrackDAO {

	@Override
	public OrderTrack getOrderTrackById(long id) {
		return (OrderTrack)super.queryForObject("getOrderTrackById", id);
	}

	@Override
	public void updateOrderTrack(OrderTrack orderTrack) {
		update("updateOrderTrack", orderTrack);
	}

	@Override
	public void insertOrderTrack(OrderTrack orderTrack) {
		insert("insertOrderTrack", orderTrack);
	}

	@Override
	public List<OrderTrack> queryOrderTrackByParam(OrderTrackQueryParam param) {
		// A null param returns null rather than an empty list, so callers must check for null.
		if (null == param) return null;
		return queryForList("queryOrderTrackByParam", param.toMap());
	}

	@Override
	public int countOrderTrackByParam(OrderTrackQueryParam param) {
		// A null param counts as 0 without touching the database.
		if (null == param) return 0;
		return queryForCount("countOrderTrackByParam", param.toMap());
	}

	@Override
	public long queryLastCreateMinOrderTrackId(Date createTime) {
		Object ret = queryForObject("queryLastCreateMinOrderTrackId", createTime);
		// When no row qualifies, Long.MAX_VALUE is returned in place of null. A caller that scans
		// ids up to this value then covers every id. Otherwise the query result is cast to Long as
		// is.
		return (Long)(ret == null ? Long.MAX_VALUE : ret);
	}

	@Override
	public List<OrderTrack> queryOrderTrackList(long startId, Date createEndTime, int size) {
		// The three values are the statement's named parameters. Capacity 8 leaves room for them
		// without a resize.
		Map<String,Object> paramMap = new HashMap<String,Object>(8);
		paramMap.put("startId", startId);
		paramMap.put("createEndTime", createEndTime);
		paramMap.put("size", size);
		
		return this.queryForList("queryOrderTrackListByIdAndCreateTime", paramMap);
	}

	@Override
	public boolean existsOrderTrackByParam(OrderTrackQueryParam param) {
		// Any non-null object the statement returns counts as existence, and null means no match.
		if(this.queryForObject("existsOrderTrackByParam", param.toMap()) != null) return true;
		return false;
	}

	@Override
	public List<OrderTrack> queryOrderTrackByPageParam(OrderTrackQueryParam param) {
		if (null == param) return null;
		return queryForList("queryOrderTrackByPageParam", param.toMap());
	}

	@Override
	public Long queryFirstOrderTrackIdByOrderCreateTime(Date orderCreateTime) {
		// A null time short-circuits to null. A non-null time can also yield null when no row
		// matches, so callers must handle both cases.
		if (orderCreateTime == null) return null;
		return (Long) queryForObject("queryFirstOrderTrackIdByOrderCreateTime", orderCreateTime);
	}

	@Override
	public List<OrderTrack> getOrderTrackByStartIdAndStatusForPage(long startId, Date startTime, Date endTime, int status, int size) {
		// startId and size drive paging. status, startTime and endTime narrow each page, and all
		// five go to the statement by name.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("startId", startId);
		paramMap.put("status", status);
		paramMap.put("size", size);
		paramMap.put("startTime", startTime);
		paramMap.put("endTime", endTime);
		return queryForList("getOrderTrackByStartIdAndStatusForPage", paramMap);
	}

}
