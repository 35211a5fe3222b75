package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.MallFanli;
import com.cyrirex.user.domain.User;

import java.util.Date;
import java.util.List;

/**
 * Mall (CPS) rebate rows: one per order line reported by a mall channel.
 */
public interface FCMallFanliDAO {

	/**
	 * Fills in fanliId from the generated key when the row had none.
	 */
	void saveMallFanli(MallFanli mallFanli);

	MallFanli getMallFanliByTfbTradeId(long tfbTradeId);

	MallFanli getMallFanliByFanliId(long fanliId);

	List<MallFanli> getMallFanliByTradeId(String tradeId);

	MallFanli getMallFanliByTradeIdAndChannelAdsId(String tradeId, Long adsId, int channel, String outerId);

	/**
	 * Moves the row of the trade from fromStatus to toStatus; amounts given as null are left as
	 * they are.
	 */
	int updateMallFanliStatusAndAmountInfoByTradeIdAndAdsId(Long toStatus, Float realCommission, Float realPayFee,
			Float fanliAmount, Integer fanliPoint, Long fromStatus, String tradeId, Long adsId, int channel,
			String outerId);

	int updateMallFanliStatusByTradeIdAndAdsId(Long toStatus, Long fromStatus, String tradeId, Long adsId,
			int channel, String outerId);

	/**
	 * Commission and pay fee are boxed and may be null; rebate amount and points are primitives
	 * and always given.
	 */
	int updateStatusPriceAndCommissionByFanliId(long fanliId, long status, Float realCommission, Float realPayFee,
			float fanliAmount, int fanliPoint);

	/**
	 * Records the part of the order that was returned after payout; the commission is changed
	 * only when one is given.
	 */
	int updateMallFanliForReturnAmount(long fanliId, float returnAmount, Float realCommission);

	/**
	 * Sends the settled (calculated) row of a Duomai or YQF trade to the bill.
	 */
	int updateDMMallSettlementFanliBytradeId(String tradeId, Long adsId, int channel, String outerId);

	/**
	 * Sends the calculated row of a JD trade to the bill.
	 */
	int updateJDMallSettlementFanliToBill(String tradeId, Long adsId, int channel, String outerId);

	List<MallFanli> getCaculatedMallFanliByChannelAndAdsId(int channel, Long adsId);

	/**
	 * Sum over calculated, billed and paid rows; 0 when there are none.
	 */
	Float getMallFanliAmountByUserId(long userId);

	/**
	 * Counts the same statuses the sum above uses.
	 */
	Integer getSuccessMallFanliCountByUserId(long userId);

	/**
	 * Counts rows in every status, invalid included.
	 */
	int countAllStatusMallFanliListByUserId(long userId);

	List<MallFanli> getAllStatusMallFanliListByUserId(long userId, int start, int pageSize);

	List<MallFanli> getMallFanliListByUserIdAndTime(long userId, Date time);

	List<MallFanli> getMallFanliToExportBillList(int statusForExport, String batchNoIsNullFlag, int start, int end);

	int updateMallBatchNo(long fanliId, int statusForExport, int batchNo);

	/**
	 * Lets a confirmed rebate be calculated before the mall settles it.
	 */
	Integer advanceMallFanli(long fanliId);

	int updateFanliUserInfoByFanliId(long fanliId, User user);

	/**
	 * Counts calculated, billed and paid rows whose trade time is up to calcDateEnd.
	 */
	int countMallFanliForCalcLevel(long userId, Date calcDateEnd);

	/** The user's JD rebates of the last month; 0 when there are none. */
	Float getJDMallFanliAmountByUserIdInOneMonth(long userId);

	/** All JD rebates created today; 0 when there are none. */
	Float getTotalJDMallFanliAmountToday();

	/**
	 * True for any row at all, invalid ones included.
	 */
	boolean existMallFanliByUserId(long userId);

	int updateFanliAmountByFanliId(long fanliId, float fanliAmount, int fanliPoint);

	int updateMallFanliForBillWriteBack(long fanliId, String userAlipay, Long status, Date operationDate);
}
