/*
 * Declares the mall CPS order flow. Trades from ad networks and JD are saved, tied to MallFanli
 * rebate records by trade id and ads id, moved between statuses, exported in batches for bills,
 * and written back afterwards. Rebate records are also read per user for totals, pages, level
 * calculation, and existence checks. A record's user details or amounts can be changed by fanli
 * id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.mall.DMTrade;
import com.cyrirex.fanli.constant.MallChannel;
import com.cyrirex.fanli.domain.MallFanli;
import com.cyrirex.fanli.domain.mall.JdTrade;
import com.cyrirex.fanli.domain.mall.JdTradeSettlement;
import com.cyrirex.user.domain.User;

import java.util.Date;
import java.util.List;

/** Mall (CPS) orders and the rebates of users. */
public interface MallManager {

	void saveMallFanli(MallFanli mallFanli);
	MallFanli getMallFanliByTfbTradeId(long tfbTradeId);
	MallFanli getMallFanliByFanliId(long fanliId);
	List<MallFanli> getMallFanliByTradeId(String tradeId);
	/**
	 * Both status updates take the status before and after the change as fromStatus and toStatus;
	 * the second also takes the channel and an outer id.
	 */
	void updateMallFanliByTradeIdAndAdsId(DMTrade trade, Long fromStatus, Long toStatus);
	void updateMallFanliStatusByTradeIdAndAdsId(String tradeId, Long adsId, Long fromStatus, Long toStatus,
			MallChannel channel, String outerId);
	Float getMallFanliAmountByUserId(long userId);
	int countAllStatusMallFanliListByUserId(long userId);
	/**
	 * Pages with a start offset and a page size, matching the count method above.
	 */
	List<MallFanli> getAllStatusMallFanliListByUserId(long userId, int start, int pageSize);
	/**
	 * Rows are selected by an export status and a string flag about the batch number, between
	 * start and end.
	 */
	List<MallFanli> getMallFanliToExportBillList(int statusForExport, String batchNoIsNullFlag, int start,
			int end);
	/**
	 * updateMallBatchNo is the only method here that declares ManagerException.
	 */
	void updateMallBatchNo(long fanliId, int statusForExport, int batchNo) throws ManagerException;
	List<MallFanli> getMallFanliListByUserIdAndTime(long userId, Date time);
	/**
	 * The status and time arguments are all strings, including the time type.
	 */
	int countDMReport(String status, String timeFromType, String timefrom);
	void addSettleMentDMTrade(DMTrade trade);
	int countSettleMentDMTradeByTradeIdAndAdsId(String tradeId, Long adsId);
	/**
	 * Returns an int after updating both the settlement trade and its rebate from one DMTrade.
	 */
	int updateDMMallSettlementTradeAndFanli(DMTrade dmTrade);
	void addDMItemReportByTradeIdAndAdsId(String tradeId, Long adsId);
	int saveDMTrade(DMTrade trade);
	void sendWeixinPush(MallFanli mallFanli);
	Integer advanceMallFanli(long fanliId);
	int updateFanliUserInfo(long fanliId, User user);
	int countMallFanliForCalcLevel(long userId, Date calcDateEnd);
	/**
	 * Both JD saves take whole lists and return an int; the settlement save also takes a status.
	 */
	int saveJDTrade(List<JdTrade> jdTrades);
	int saveJDTradeSettlement(List<JdTradeSettlement> jdTradeSettlements, long status);
	boolean existMallFanliByUserId(long userId);
	/**
	 * Takes the amount as a float and the point as an int, the same types used across MallFanli
	 * reads.
	 */
	void updateFanliAmountByFanliId(long fanliId, float fanliAmount, int fanliPoint);
	/**
	 * Records the user's Alipay account, a status and an operation date against one fanli id.
	 */
	void updateMallFanliForBillWriteBack(long fanliId, String userAlipay, Long status, Date operationDate);

}
