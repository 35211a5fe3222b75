/*
 * Reads and writes MmsSellers rows through named iBATIS statements, keyed mostly by seller nick.
 * Two paged finders turn a 1-based page number into a row offset, and the credit lookup maps a
 * missing value to zero. The nick lookup and the credit lookup carry the @CacheData annotation.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SellerDAO;
import com.cyrirex.domain.MmsSellers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerDAOImpl extends BaseDao implements SellerDAO {

	@Override
	public void addMmsSellers(MmsSellers mms) {
		getSqlMapClientTemplate().insert("addMmsSellers", mms);
	}

	@Override
	public void updateMmsSellersBySellerNick(MmsSellers mms) {
		getSqlMapClientTemplate().update("updateMmsSellersBySellerNick", mms);
	}

	@Override
	@CacheData
	public MmsSellers getMmsSellersBySellerNick(String sellerNick) {
		return (MmsSellers) getSqlMapClientTemplate().queryForObject("getMmsSellersBySellerNick", sellerNick);
	}

	/**
	 * The count is unboxed from Integer, so a null result throws NullPointerException.
	 */
	@Override
	public int countMmsSellersBySellerNick(String sellerNick) {
		return (Integer) getSqlMapClientTemplate().queryForObject("countMmsSellersBySellerNick", sellerNick);
	}

	/**
	 * Converts a 1-based page number into an offset: pageNo 3 with pageSize 20 gives start 40 and
	 * count 20, while pageNo 0 would give a negative start.
	 */
	public java.util.List<MmsSellers> getMmsSellersTitleIsNull(int pageNo,
			int pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("start", (pageNo - 1) * pageSize);
		params.put("count",  pageSize);
		return (List<MmsSellers>) getSqlMapClientTemplate().queryForList("getMmsSellersTitleIsNull",params);
	}

	public void updateMmsSellersTitleByNick(MmsSellers mms) {
		getSqlMapClientTemplate().update("updateMmsSellersTitleByNick", mms);
	}

	/**
	 * Uses the same page arithmetic as getMmsSellersTitleIsNull, with the keys "start" and
	 * "count".
	 */
	public java.util.List<MmsSellers> getMmsSellersUserIdIsNull(int pageNo,
			int pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("start", (pageNo - 1) * pageSize);
		params.put("count",  pageSize);
		return (List<MmsSellers>) getSqlMapClientTemplate().queryForList("getMmsSellersUserIdIsNull",params);
	}
	
	@Override
	@CacheData
	public int getSellerCreditBySellerNick(String sellerNick) {
		// When queryForObject returns null, the value becomes 0 instead of failing on unboxing to
		// int.
		Integer sellerCredit = (Integer) super.getSqlMapClientTemplate().queryForObject("getSellerCreditBySellerNick", sellerNick);
		return sellerCredit==null ? 0 : sellerCredit;
	}

}
