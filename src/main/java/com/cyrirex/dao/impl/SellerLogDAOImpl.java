/*
 * Stores seller log entries and reads a given number of them back per seller. It uses the insert
 * and queryForList helpers inherited from BaseDao rather than the template directly.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SellerLogDAO;
import com.cyrirex.domain.SellerLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerLogDAOImpl extends BaseDao implements Serializable,SellerLogDAO {

	private static final long serialVersionUID = 1L;

	@Override
	public long addSellerLog(SellerLog sellerLog) {
		// The inherited insert's result must be a non-null Long: any other type fails the cast,
		// and null fails on unboxing to long.
		return (Long)super.insert("addSellerLog", sellerLog);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SellerLog> getLogBySellerIdAndSize(long sellerId, int size) {
		// sellerId and size are the only keys, and no offset is sent.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sellerId", sellerId);
		params.put("size", size);
		return super.queryForList("getLogBySellerIdAndSize", params);
	}

	
}
