/*
 * Records red-pocket exchanges tied to orders. It can save a record, fetch one by order number and
 * count a user's records, all through GenericDAO's typed insert, selectOne and count helpers.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.dao.OrderRedPocketExchangeRecordDAO;
import com.cyrirex.domain.activity.db12.OrderRedPocketExchangeRecord;

/**
 * 订单红包兑换记录
 */
public class OrderRedPocketExchangeRecordDAOImpl extends
		GenericDAO<OrderRedPocketExchangeRecord> implements
		OrderRedPocketExchangeRecordDAO {

	@Override
	public void saveOrderRedPocketExchangeRecord(
			OrderRedPocketExchangeRecord order) {
		insert("saveOrderRedPocketExchangeRecord", order);
	}

	@Override
	public OrderRedPocketExchangeRecord getOrderRedPocketExchangeRecordByOrderNo(long orderNo) {
		// selectOne is typed to OrderRedPocketExchangeRecord by the generic parameter, so no cast
		// is needed here.
		return selectOne("getOrderRedPocketExchangeRecordByOrderNo", orderNo);
	}

	@Override
	public int countOrderRedPocketExchangeRecordByUserId(long userId) {
		// The count comes from the statement, so a user with no records gets whatever that
		// statement yields for zero rows.
		return count("countOrderRedPocketExchangeRecordByUserId", userId);
	}

}
