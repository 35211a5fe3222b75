/*
 * Reads and updates refund detail rows and per-user refund summaries through named SQL map
 * statements. Each method packs its arguments into a map, a domain object or a bare value and
 * hands it to the template with a statement id. The list, count and lookup queries for settled
 * refunds fix the status parameter to the SUCCESS status string, while the operator update and the
 * refunding queries fix it to CREATE, so callers never pick that filter themselves. Sync-status
 * updates are keyed by tradeId alone.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MmsFanliRefundDetailDAO;
import com.cyrirex.domain.MmsFanliRefundDetail;
import com.cyrirex.domain.RcRefundSummary;
import com.cyrirex.fanli.constant.RefundStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class MmsFanliRefundDetailDAOImpl extends BaseDao implements
		MmsFanliRefundDetailDAO {

	@Override
	public List<MmsFanliRefundDetail> getMmsFanliRefundDetailList(
			int startNum, int pageSize) {
		// Offset paging: startNum and pageSize go to the statement unchanged, and only rows in
		// SUCCESS status are returned.
		Map<String, Object> queryObj = new HashMap<String, Object>();
		queryObj.put("startNum", startNum);
		queryObj.put("pageSize", pageSize);
		queryObj.put("status", RefundStatus.SUCCESS.getStatusStr());
		return getSqlMapClientTemplate().queryForList("getMmsFanliRefundDetailList", queryObj);
	}

	@Override
	public List<MmsFanliRefundDetail> getRefundDetailListByFanliSync(int fanliSyncStatus, int startNum, int pageSize) {
		Map<String, Object> params = new HashMap<>();
		// The key is spelled with a capital F here, unlike the lowercase fanliSyncStatus used by
		// the other methods, so the statement behind this id has to refer to that exact spelling.
		params.put("FanliSyncStatus", fanliSyncStatus);
		params.put("startNum", startNum);
		params.put("pageSize", pageSize);
		params.put("status", RefundStatus.SUCCESS.getStatusStr());
		return getSqlMapClientTemplate().queryForList("getRefundDetailListByFanliSync", params);
	}

	@Override
	public Integer countRefundDetailFanliSyncStatus(Integer fanliSyncStatus) {
		Map<String, Object> params = new HashMap<>(4);
		params.put("fanliSyncStatus", fanliSyncStatus);
		params.put("status", RefundStatus.SUCCESS.getStatusStr());
		// The cast assumes the statement yields an Integer-compatible value; any other result type
		// throws ClassCastException here.
		return (Integer) getSqlMapClientTemplate().queryForObject("countRefundDetailFanliSyncStatus", params);
	}

	@Override
	public void updateRefundDetailSyncStatus(Long tradeId, int syncStatus) {
		// A fresh detail object carries only tradeId and syncStatus, so every other field is left
		// at its default when it reaches the update statement.
		MmsFanliRefundDetail updateObj = new MmsFanliRefundDetail();
		updateObj.setTradeId(tradeId);
		updateObj.setSyncStatus(syncStatus);
		getSqlMapClientTemplate().update("updateRefundDetailSyncStatus", updateObj);
	}

	@Override
	public RcRefundSummary getRefundSummaryByUserId(Long userId) {
		// With the iBATIS template this gives null when no summary row matches the user id.
		return (RcRefundSummary) getSqlMapClientTemplate().queryForObject("getRefundSummaryByUserId", userId);
	}

	@Override
	public void updateRcRefundSummary(RcRefundSummary summary) {
		getSqlMapClientTemplate().update("updateRefundSummary", summary);
	}

	@Override
	public void addRcRefundSummary(RcRefundSummary summary) {
		getSqlMapClientTemplate().insert("addRefundSummary", summary);
	}

	@Override
	public void addColumnValueForRefundSummary(RcRefundSummary summary) {
		getSqlMapClientTemplate().update("addColumnValueForRefundSummary", summary);
	}

	@Override
	public void updateRefundDetailFanliSyncStatus(Long tradeId, Integer fanliSyncStatus) {
		Map<String, Object> param = new HashMap<>();
		param.put("tradeId", tradeId);
		param.put("fanliSyncStatus", fanliSyncStatus);
		getSqlMapClientTemplate().update("updateRefundDetailFanliSyncStatus", param);
	}

	@Override
	public MmsFanliRefundDetail getFanliRefundDetailByTradeIdAndFanliSyncStatus(Long tradeId, int fanliSyncStatus) {
		Map<String, Object> param = new HashMap<>();
		param.put("tradeId", tradeId);
		param.put("fanliSyncStatus", fanliSyncStatus);
		param.put("status", RefundStatus.SUCCESS.getStatusStr());
		// A list query is used instead of queryForObject, so several matching rows do not raise an
		// error; the first row in the statement's order is returned, and an empty or null result
		// gives null.
		List<MmsFanliRefundDetail> list = getSqlMapClientTemplate().queryForList("getFanliRefundDetailByTradeIdAndFanliSyncStatus", param);
		if (CollectionUtils.isNotEmpty(list)) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public MmsFanliRefundDetail getMmsFanliRefundDetailByTradeId(Long tradeId) {
		// Single-object query: the template expects at most one row for the trade id and returns
		// null when there is none.
		return (MmsFanliRefundDetail) getSqlMapClientTemplate().queryForObject("getMmsFanliRefundDetailByTradeId", tradeId);
	}

	@Override
	public int updateOperateRefundDetailRefundStatus(long tradeId, String operateRefundStatus, Float operateRealPayFee, String operateName) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("tradeId", tradeId);
		param.put("operateRefundStatus", operateRefundStatus);
		param.put("operateRealPayFee", operateRealPayFee);
		param.put("operateName", operateName);
		// Only rows still in CREATE status are targeted, and the int from update is returned to
		// the caller unchanged.
		param.put("status", RefundStatus.CREATE.getStatusStr());
		return this.update("updateOperateRefundDetailRefundStatus", param);
	}

	@Override
	public List<MmsFanliRefundDetail> getRefundingDetailListByFanliSync(int fanliSyncStatus, int size) {
		Map<String, Object> param = new HashMap<String, Object>(2);
		param.put("fanliSyncStatus", fanliSyncStatus);
		// Unlike the SUCCESS-status list above, this takes a row limit rather than an offset, so
		// repeated calls start from the front of the matching set each time.
		param.put("size", size);
		param.put("status", RefundStatus.CREATE.getStatusStr());
		return queryForList("getRefundingDetailListByFanliSync", param);
	}

	@Override
	public List<MmsFanliRefundDetail> getUnRefundingDetailListByRefundStatus(int size) {
		Map<String, Object> param = new HashMap<>(2);
		param.put("size", size);
		// The CREATING fanli sync constant is passed under the key refundingStatus, alongside the
		// CREATE refund status.
		param.put("refundingStatus", MmsFanliRefundDetail.FANLI_SYNC_STATUS_CREATING);
		param.put("status", RefundStatus.CREATE.getStatusStr());
		return queryForList("getUnRefundingDetailListByRefundStatus", param);
	}

}
