/*
 * Merges report rows, each a string array, into the stored trade report one row at a time. Each
 * row is keyed by its item ID and parent order ID: an existing match only has its status
 * refreshed, while a new key is inserted with all of its columns.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TaokeReportDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaokeReportDAOImpl extends BaseDao implements TaokeReportDAO {

	@Override
	public void insertOrUpdateTaokeTradeReprot(List<String[]> taokeTradeReportList)
			throws Exception {
		// Each array must hold at least 15 entries, indexes 0 through 14, or reading data[14]
		// throws ArrayIndexOutOfBoundsException.
		for (String[] data : taokeTradeReportList) {
			Map<String, Object> params = new HashMap<String, Object>();
			// data[2]为淘宝的商品ID，data[14]为淘客的交易订单ID
			params.put("itemId", data[2]);
			params.put("parentId", data[14]);
			// The count comes back as Integer and is unboxed; any positive value, including
			// duplicates for the same key, takes the update path.
			int dataCount = (Integer) getSqlMapClientTemplate().queryForObject(
					"countTaokeTradeReportByCondition", params);
			if (dataCount > 0) {
				params.put("status", data[13]);
				// The update map holds only itemId, parentId and status, so the other columns keep
				// their stored values.
				getSqlMapClientTemplate().update("updateTaokeTradeReport", params);
			} else {
				// Index 2 is already in the map as itemId, so the insert uses every index from 0
				// to 14.
				params.put("createDate", data[0]);
				params.put("itemTitle", data[1]);
				params.put("sellerNick", data[3]);
				params.put("shopTitle", data[4]);
				params.put("itemNum", data[5]);
				params.put("tradePrice", data[6]);
				params.put("realPayFee", data[7]);
				params.put("commissionRate", data[8]);
				params.put("commission", data[9]);
				params.put("tmallCommissionRate", data[10]);
				params.put("tmallCommission", data[11]);
				params.put("allCommission", data[12]);
				params.put("status", data[13]);
				
				getSqlMapClientTemplate().insert("addTaokeTradeReport", params);
			}
		}
		
	}

}
