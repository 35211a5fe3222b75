/*
 * Stores, reads and moves mall (CPS) rebate rows, each call filling a parameter map for one named
 * statement of the FCMallFanliDAO namespace. advanceMallFanli takes a confirmed row (32) to
 * calculated (33), and the two settlement methods take the calculated rows of a trade line to the
 * bill (1), each stamping fanliTime with the current time. Rows of one trade line are picked
 * through tradeKey, while the user totals share two statements, sumMallFanliAmount and
 * countMallFanli, narrowed by whichever keys each method puts in the map.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.fanli.constant.MallChannel;
import com.cyrirex.fanli.dao.FCMallFanliDAO;
import com.cyrirex.fanli.domain.MallFanli;
import com.cyrirex.user.domain.User;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iBatis implementation of FCMallFanliDAO on the default database. The status values the
 * statements move rows between are passed as parameters from here: 30 invalid, 31 ordered, 32
 * confirmed by the mall, 33 calculated (settled), 1 sent to the bill, 2 paid.
 */
public class FCMallFanliDAOImpl extends BaseDao implements FCMallFanliDAO {

	private static final long STATUS_INVALID = 30L;
	private static final long STATUS_CONFIRMED = 32L;
	private static final long STATUS_CALCULATED = 33L;
	private static final long STATUS_TO_BILL = 1L;
	private static final long STATUS_PAID = 2L;

	/** Rows whose rebate is (or will surely be) paid. */
	private static final List<Long> SUCCESS_STATUSES = Arrays.asList(STATUS_CALCULATED, STATUS_TO_BILL, STATUS_PAID);

	/** Rows still alive: every status but invalid. */
	private static final List<Long> VALID_STATUSES = Arrays.asList(31L, STATUS_CONFIRMED, STATUS_CALCULATED,
			STATUS_TO_BILL, STATUS_PAID);

	/**
	 * Inserts the row and, when the caller left fanliId null, copies the key returned by insert
	 * into it, so the caller can use the id right after saving.
	 */
	public void saveMallFanli(MallFanli mallFanli) {
		Object id = super.insert("FCMallFanliDAO.saveMallFanli", mallFanli);
		// A non-Number result, null included, leaves the object as it is, and an id the caller
		// already set is never overwritten.
		if (id instanceof Number && mallFanli.getFanliId() == null) {
			mallFanli.setFanliId(Long.valueOf(((Number) id).longValue()));
		}
	}

	public MallFanli getMallFanliByTfbTradeId(long tfbTradeId) {
		return (MallFanli) super.queryForObject("FCMallFanliDAO.getMallFanliByTfbTradeId", Long.valueOf(tfbTradeId));
	}

	public MallFanli getMallFanliByFanliId(long fanliId) {
		return (MallFanli) super.queryForObject("FCMallFanliDAO.getMallFanliByFanliId", Long.valueOf(fanliId));
	}

	@SuppressWarnings("unchecked")
	public List<MallFanli> getMallFanliByTradeId(String tradeId) {
		return super.queryForList("FCMallFanliDAO.getMallFanliByTradeId", tradeId);
	}

	public MallFanli getMallFanliByTradeIdAndChannelAdsId(String tradeId, Long adsId, int channel, String outerId) {
		// Picks the single row of one order line: one trade id can hold several rows, as
		// getMallFanliByTradeId returns a list, told apart by ads id, channel and outer id.
		Map<String, Object> params = tradeKey(tradeId, adsId, channel, outerId);
		return (MallFanli) super.queryForObject("FCMallFanliDAO.getMallFanliByTradeIdAndChannelAdsId", params);
	}

	public int updateMallFanliStatusAndAmountInfoByTradeIdAndAdsId(Long toStatus, Float realCommission,
			Float realPayFee, Float fanliAmount, Integer fanliPoint, Long fromStatus, String tradeId, Long adsId,
			int channel, String outerId) {
		Map<String, Object> params = tradeKey(tradeId, adsId, channel, outerId);
		// The four amounts are put even when null, and the interface leaves null amounts
		// unchanged, so passing nulls changes only the status.
		params.put("toStatus", toStatus);
		params.put("fromStatus", fromStatus);
		params.put("realCommission", realCommission);
		params.put("realPayFee", realPayFee);
		params.put("fanliAmount", fanliAmount);
		params.put("fanliPoint", fanliPoint);
		return super.update("FCMallFanliDAO.updateMallFanliStatusAndAmountInfoByTradeIdAndAdsId", params);
	}

	public int updateMallFanliStatusByTradeIdAndAdsId(Long toStatus, Long fromStatus, String tradeId, Long adsId,
			int channel, String outerId) {
		Map<String, Object> params = tradeKey(tradeId, adsId, channel, outerId);
		params.put("toStatus", toStatus);
		params.put("fromStatus", fromStatus);
		return super.update("FCMallFanliDAO.updateMallFanliStatusByTradeIdAndAdsId", params);
	}

	public int updateStatusPriceAndCommissionByFanliId(long fanliId, long status, Float realCommission,
			Float realPayFee, float fanliAmount, int fanliPoint) {
		// Unlike the trade-keyed update, the rebate amount and points arrive as primitives and are
		// always written; only commission and pay fee may be null.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fanliId", Long.valueOf(fanliId));
		params.put("status", Long.valueOf(status));
		params.put("realCommission", realCommission);
		params.put("realPayFee", realPayFee);
		params.put("fanliAmount", Float.valueOf(fanliAmount));
		params.put("fanliPoint", Integer.valueOf(fanliPoint));
		return super.update("FCMallFanliDAO.updateStatusPriceAndCommissionByFanliId", params);
	}

	/**
	 * returnAmount is always written; realCommission may be null, and per the interface the
	 * commission then stays as it is.
	 */
	public int updateMallFanliForReturnAmount(long fanliId, float returnAmount, Float realCommission) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fanliId", Long.valueOf(fanliId));
		params.put("returnAmount", Float.valueOf(returnAmount));
		params.put("realCommission", realCommission);
		return super.update("FCMallFanliDAO.updateMallFanliForReturnAmount", params);
	}

	/**
	 * Both settlement entry points run the same move from calculated (33) to the bill (1), so
	 * Duomai, YQF and JD trades differ only by the channel passed in.
	 */
	public int updateDMMallSettlementFanliBytradeId(String tradeId, Long adsId, int channel, String outerId) {
		return moveCalculatedToBill(tradeId, adsId, channel, outerId);
	}

	public int updateJDMallSettlementFanliToBill(String tradeId, Long adsId, int channel, String outerId) {
		return moveCalculatedToBill(tradeId, adsId, channel, outerId);
	}

	/**
	 * Passes 33 as source and 1 as target status, so a row once sent is no longer in the source
	 * status when the same trade comes again.
	 */
	private int moveCalculatedToBill(String tradeId, Long adsId, int channel, String outerId) {
		Map<String, Object> params = tradeKey(tradeId, adsId, channel, outerId);
		params.put("fromStatus", Long.valueOf(STATUS_CALCULATED));
		params.put("toStatus", Long.valueOf(STATUS_TO_BILL));
		// fanliTime comes from this JVM's clock at the moment of the call, not from the order or
		// the report.
		params.put("fanliTime", new Date());
		return super.update("FCMallFanliDAO.updateMallFanliSettlementToBill", params);
	}

	@SuppressWarnings("unchecked")
	public List<MallFanli> getCaculatedMallFanliByChannelAndAdsId(int channel, Long adsId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("channel", Integer.valueOf(channel));
		params.put("adsId", adsId);
		// Fixed to 33, so only the calculated rows of the channel and ads id come back, those
		// still waiting to go to the bill.
		params.put("status", Long.valueOf(STATUS_CALCULATED));
		return super.queryForList("FCMallFanliDAO.getMallFanliByChannelAdsIdAndStatus", params);
	}

	public Float getMallFanliAmountByUserId(long userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		params.put("statusList", SUCCESS_STATUSES);
		// Adds only rows in 33, 1 or 2. Summing no rows gives SQL NULL, which toFloat keeps as
		// null and the next line turns into 0.
		Float amount = toFloat(super.queryForObject("FCMallFanliDAO.sumMallFanliAmount", params));
		return amount == null ? Float.valueOf(0F) : amount;
	}

	public Integer getSuccessMallFanliCountByUserId(long userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		params.put("statusList", SUCCESS_STATUSES);
		// Same count statement as the all-status count below, narrowed to 33, 1 and 2 by the
		// statusList key.
		return Integer.valueOf(super.queryForCount("FCMallFanliDAO.countMallFanli", params));
	}

	public int countAllStatusMallFanliListByUserId(long userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		// Leaving out statusList is what separates this all-status count from the success count
		// above.
		return super.queryForCount("FCMallFanliDAO.countMallFanli", params);
	}

	@SuppressWarnings("unchecked")
	public List<MallFanli> getAllStatusMallFanliListByUserId(long userId, int start, int pageSize) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		params.put("start", Integer.valueOf(start));
		params.put("pageSize", Integer.valueOf(pageSize));
		return super.queryForList("FCMallFanliDAO.getMallFanliPageByUserId", params);
	}

	@SuppressWarnings("unchecked")
	public List<MallFanli> getMallFanliListByUserIdAndTime(long userId, Date time) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		params.put("tradeTimeFrom", time);
		return super.queryForList("FCMallFanliDAO.getMallFanliListByUserIdAndTime", params);
	}

	/**
	 * Rows in the status to export, a page at a time; with batchNoIsNullFlag "1" only rows that
	 * have no batch number yet.
	 */
	@SuppressWarnings("unchecked")
	public List<MallFanli> getMallFanliToExportBillList(int statusForExport, String batchNoIsNullFlag, int start,
			int end) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("status", Long.valueOf(statusForExport));
		// Only the exact string "1" turns the filter on; null, "0" or any other text gives false
		// and the batch-number filter stays off.
		params.put("batchNoIsNull", Boolean.valueOf("1".equals(batchNoIsNullFlag)));
		params.put("start", Integer.valueOf(start));
		params.put("pageSize", Integer.valueOf(end));
		return super.queryForList("FCMallFanliDAO.getMallFanliToExportBillList", params);
	}

	public int updateMallBatchNo(long fanliId, int statusForExport, int batchNo) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fanliId", Long.valueOf(fanliId));
		params.put("status", Long.valueOf(statusForExport));
		params.put("batchNo", Integer.valueOf(batchNo));
		return super.update("FCMallFanliDAO.updateMallBatchNo", params);
	}

	public Integer advanceMallFanli(long fanliId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fanliId", Long.valueOf(fanliId));
		// Only a confirmed row (32) is asked to move to calculated (33); the int from update is
		// boxed to fit the interface's Integer.
		params.put("fromStatus", Long.valueOf(STATUS_CONFIRMED));
		params.put("toStatus", Long.valueOf(STATUS_CALCULATED));
		params.put("fanliTime", new Date());
		return Integer.valueOf(super.update("FCMallFanliDAO.updateMallFanliStatusByFanliId", params));
	}

	public int updateFanliUserInfoByFanliId(long fanliId, User user) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fanliId", Long.valueOf(fanliId));
		// user must not be null, since its id, Taobao nick and Alipay account are read here
		// directly for the row's user fields.
		params.put("userId", user.getId());
		params.put("userNick", user.getTaobaoNick());
		params.put("userAlipay", user.getAlipay());
		// matchType is always written as 1, whatever the user or row.
		params.put("matchType", Long.valueOf(1L));
		return super.update("FCMallFanliDAO.updateFanliUserInfoByFanliId", params);
	}

	public int countMallFanliForCalcLevel(long userId, Date calcDateEnd) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		params.put("statusList", SUCCESS_STATUSES);
		// Counts success rows (33, 1, 2) with trade time up to calcDateEnd, reusing the count
		// statement with a tradeTimeTo bound.
		params.put("tradeTimeTo", calcDateEnd);
		return super.queryForCount("FCMallFanliDAO.countMallFanli", params);
	}

	public Float getJDMallFanliAmountByUserIdInOneMonth(long userId) {
		Calendar from = Calendar.getInstance();
		// The window starts one calendar month back at the same time of day; on the 31st after a
		// 30-day month Calendar clamps the start to the 30th. Unlike the success total,
		// VALID_STATUSES also takes ordered and confirmed rows.
		from.add(Calendar.MONTH, -1);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		params.put("channel", Integer.valueOf(MallChannel.JD.getValue()));
		params.put("statusList", VALID_STATUSES);
		params.put("tradeTimeFrom", from.getTime());
		Float amount = toFloat(super.queryForObject("FCMallFanliDAO.sumMallFanliAmount", params));
		return amount == null ? Float.valueOf(0F) : amount;
	}

	public Float getTotalJDMallFanliAmountToday() {
		Calendar today = Calendar.getInstance();
		// Zeroing hour, minute, second and millisecond gives midnight of the current day in the
		// JVM's default time zone: 15:20:07.500 becomes 00:00:00.000 the same day. The bound is on
		// created time, across all users.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("channel", Integer.valueOf(MallChannel.JD.getValue()));
		params.put("statusList", VALID_STATUSES);
		params.put("createdFrom", today.getTime());
		Float amount = toFloat(super.queryForObject("FCMallFanliDAO.sumMallFanliAmount", params));
		return amount == null ? Float.valueOf(0F) : amount;
	}

	public boolean existMallFanliByUserId(long userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		return super.queryForCount("FCMallFanliDAO.countMallFanli", params) > 0;
	}

	public int updateFanliAmountByFanliId(long fanliId, float fanliAmount, int fanliPoint) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fanliId", Long.valueOf(fanliId));
		params.put("fanliAmount", Float.valueOf(fanliAmount));
		params.put("fanliPoint", Integer.valueOf(fanliPoint));
		return super.update("FCMallFanliDAO.updateFanliAmountByFanliId", params);
	}

	public int updateMallFanliForBillWriteBack(long fanliId, String userAlipay, Long status, Date operationDate) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fanliId", Long.valueOf(fanliId));
		params.put("userAlipay", userAlipay);
		params.put("status", status);
		params.put("operationDate", operationDate);
		return super.update("FCMallFanliDAO.updateMallFanliForBillWriteBack", params);
	}

	/**
	 * Builds the four-key lookup of one trade line in a fresh mutable map, so each caller can add
	 * its own status and amount keys.
	 */
	private static Map<String, Object> tradeKey(String tradeId, Long adsId, int channel, String outerId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeId", tradeId);
		params.put("adsId", adsId);
		params.put("channel", Integer.valueOf(channel));
		params.put("outerId", outerId);
		return params;
	}

	/**
	 * The statement may return any Number type, so it is read through Number and narrowed to
	 * float; null stays null for the callers' 0 default.
	 */
	private static Float toFloat(Object sum) {
		return sum == null ? null : Float.valueOf(((Number) sum).floatValue());
	}
}
