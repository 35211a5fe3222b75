/*
 * Keeps fanli rows in step with mall orders from two sources: DMTrade records on the DM channel,
 * and JdTrade and JdTradeSettlement records on the JD channel. For each incoming trade it finds
 * the stored trade or fanli row. It then either inserts a new fanli row built from the trade's
 * commission, or updates status and amounts when price, commission or status differ. Commission is
 * rounded by formatFanli, scaled by JD_RATE for the JD ads id, and turned into points at 100 per
 * unit. Many of the remaining public methods pass straight through to fCMallFanliDAO.
 */
package com.cyrirex.manager.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrirex.common.MallConfig;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.common.utils.Tf8UnicodeUtils;
import com.cyrirex.common.utils.json.Tf8JsonUtils;
import com.cyrirex.dao.DuoMaiMallDAO;
import com.cyrirex.dao.JDFanliBlackUserDAO;
import com.cyrirex.dao.SequenceDAO;
import com.cyrirex.domain.mall.DMItem;
import com.cyrirex.domain.mall.DMTrade;
import com.cyrirex.domain.mall.jd.JDFanliBlackUser;
import com.cyrirex.fanli.comparator.MallFanliComparator;
import com.cyrirex.fanli.constant.MallChannel;
import com.cyrirex.fanli.dao.FCMallFanliDAO;
import com.cyrirex.fanli.dao.JdTradeItemDAO;
import com.cyrirex.fanli.domain.MallFanli;
import com.cyrirex.fanli.domain.UserMall;
import com.cyrirex.fanli.domain.mall.JdTrade;
import com.cyrirex.fanli.domain.mall.JdTradeItem;
import com.cyrirex.fanli.domain.mall.JdTradeSettlement;
import com.cyrirex.fanli.domain.mall.Mall;
import com.cyrirex.fanli.manager.FCJdManager;
import com.cyrirex.fanli.manager.FCMallFanliManager;
import com.cyrirex.fanli.manager.FCMallManager;
import com.cyrirex.fanli.manager.FCUserMallManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.MallManager;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.MsgFanliManager;
import com.cyrirex.model.www.ItemComponent;
import com.cyrirex.user.dao.UCUserDAO;
import com.cyrirex.user.domain.User;
import com.cyrirex.utils.HttpClientHelper;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Value;

public class MallManagerImpl implements MallManager {

	private static final Log mallFanliLog = LogFactory.getLog("mall_fanli_log");
	/**
	 * Multiplier applied to the rounded commission for the JD ads id. For example, a fanli amount
	 * of 12.35 times 0.7 is 8.645, which is rounded half-up to 8.65.
	 */
	public static final BigDecimal JD_RATE = new BigDecimal("0.7");
	/**
	 * Cut-off date for applying JD_RATE to DM trades that carry the JD ads id. It is set once by
	 * the static block and stays null if parsing throws, because that exception is swallowed.
	 */
	public static Date JD_RATE_START_DATE = null;
	static {
		try {
			JD_RATE_START_DATE = Tf8DateUtils.parseForSecond("2014-03-21 23:59:59");
		} catch (Exception e) {
			// DO NOTHING
		}
	}

	/**
	 * Ads id that marks JD orders. It triggers JD_RATE for DM trades, and both JD builders here
	 * write it as the ads id of every row they create.
	 */
	private static final Long JD_ADS_ID = 61L;

	@Resource
	private MallConfig mallConfig;

	@Resource
	private UCUserDAO uCUserDAO;
	@Resource
	private SequenceDAO sequenceDAO;
	@Resource
	private DuoMaiMallDAO duoMaiMallDAO;

	@Resource
	private MsgFanliManager msgFanliManager;

	@Resource
	private JDFanliBlackUserDAO jdFanliBlackUserDAO;

	@Resource
	private FCUserMallManager fCUserMallManager;

	@Resource
	private FCMallFanliDAO fCMallFanliDAO;

	@Resource
	private FCMallManager fCMallManager;

	@Resource
	private FCJdManager fCJdManager;

	@Resource
	private JdTradeItemDAO jdTradeItemDAO;

	@Resource
	private FCMallFanliManager fCMallFanliManager;

	/**
	 * Base URL for the push sent after a fanli row is created; sendWeixinPush appends the query
	 * parameters.
	 */
	@Value("${weixin.push.mall}")
	private String weixinPush4mallUrl;

	/**
	 * Logs the row and inserts it. Unlike the trade-driven paths, it does not bump the per-user
	 * creation counter and does not send a push.
	 */
	public void saveMallFanli(MallFanli mallFanli) {
		if (mallFanliLog.isInfoEnabled()) {
			mallFanliLog.info("saveMallFanli: " + mallFanli);
		}
		fCMallFanliDAO.saveMallFanli(mallFanli);
	}

	public MallFanli getMallFanliByTfbTradeId(long tfbTradeId) {
		return fCMallFanliDAO.getMallFanliByTfbTradeId(tfbTradeId);
	}

	public MallFanli getMallFanliByFanliId(long fanliId) {
		return fCMallFanliDAO.getMallFanliByFanliId(fanliId);
	}

	public List<MallFanli> getMallFanliByTradeId(String tradeId) {
		return fCMallFanliDAO.getMallFanliByTradeId(tradeId);
	}

	/**
	 * Recomputes amounts from a DM trade and moves the matching fanli row from fromStatus to
	 * toStatus. Trade statuses 1 and 2 use the confirmed price and commission, and statuses 0 and
	 * -1 use the order price and commission. For any other status every value stays null up to the
	 * DAO call.
	 */
	public void updateMallFanliByTradeIdAndAdsId(DMTrade trade, Long fromStatus, Long toStatus) {

		Float realPayFee = null;
		Float realCommission = null;
		Float fanliAmount = null;
		Integer fanliPoint = null;
		Float fanliAmountTemp = null;
		if (trade.getStatus() == 1 || trade.getStatus() == 2) {
			realPayFee = trade.getConfirm_price();
			realCommission = trade.getConfirm_siter_commission();
			fanliAmount = formatFanli(trade.getConfirm_siter_commission());
			// Points here are commission times 100, truncated toward zero by the int cast rather
			// than rounded; for example, a commission of 1.239 gives 123 points.
			fanliPoint = (int) (trade.getConfirm_siter_commission() * 100);
			fanliAmountTemp = trade.getConfirm_siter_commission();
		} else if (trade.getStatus() == 0 || trade.getStatus() == -1 ) {
			realPayFee = trade.getOrders_price();
			realCommission = trade.getSiter_commission();
			fanliAmount = formatFanli(trade.getSiter_commission());
			fanliPoint = (int) (trade.getSiter_commission() * 100);
			fanliAmountTemp = trade.getSiter_commission();
		}

		// 京东订单在2014-03-21 23:59:59之后（或无时间）按JD_RATE(70%)计算返利
		if (trade.getAds_id().equals(JD_ADS_ID) && (trade.getOrder_time() == null && trade.getConfirm_time() == null || trade.getOrder_time() != null
				&& trade.getOrder_time().after(JD_RATE_START_DATE) || trade.getConfirm_time() != null && trade.getConfirm_time().after(JD_RATE_START_DATE))) {
			// The condition above matches when both times are null, or when either the order time
			// or the confirm time is after the cut-off, so a confirm time alone can apply the
			// rate. The float goes through String.valueOf so that BigDecimal works from its
			// printed value rather than its binary expansion. Points in this branch are rounded,
			// not truncated: 8.65 gives 865.
			BigDecimal jdAmount = new BigDecimal(String.valueOf(fanliAmountTemp)).multiply(JD_RATE).setScale(2, BigDecimal.ROUND_HALF_UP);
			fanliAmount = formatFanli(jdAmount.floatValue());
			fanliPoint = Math.round(jdAmount.floatValue() * 100);
		}
		
		if (mallFanliLog.isInfoEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("1").append(",tradeId=").append(trade.getOrder_sn()).append(",adsId").append(trade.getAds_id()).append(",fromStatus=")
					.append(fromStatus).append(",tostatus=").append(toStatus).append(",trade.status=").append(trade.getStatus()).append(",fanliAmount")
					.append(fanliAmount).append(",fanliPoint").append(fanliPoint).append(",channel=").append(MallChannel.DM.getValue());
			mallFanliLog.info(sb.toString());
		}
		// Passes "0" as the outer id, the same value addMallFanliByTrade writes on every
		// DM-channel row it creates.
		fCMallFanliDAO.updateMallFanliStatusAndAmountInfoByTradeIdAndAdsId(toStatus, realCommission, realPayFee, fanliAmount, fanliPoint, fromStatus,
				trade.getOrder_sn(), trade.getAds_id(), MallChannel.DM.getValue(), "0");
	}

	/**
	 * Status-only counterpart of the method above: amounts are left as stored. The channel must
	 * not be null, because its value is read for the DAO call even when info logging is off.
	 */
	@Override
	public void updateMallFanliStatusByTradeIdAndAdsId(String tradeId, Long adsId, Long fromStatus, Long toStatus, MallChannel channel, String outerId) {
		if (mallFanliLog.isInfoEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("2").append(",tradeId=").append(tradeId).append(",adsId=").append(adsId).append(",fromStatus=").append(fromStatus).append(",tostatus=")
					.append(toStatus).append("channel=").append(channel.getValue());
			mallFanliLog.info(sb.toString());
		}
		fCMallFanliDAO.updateMallFanliStatusByTradeIdAndAdsId(toStatus, fromStatus, tradeId, adsId, channel.getValue(), outerId);
	}

	@Override
	public Float getMallFanliAmountByUserId(long userId) {
		return fCMallFanliDAO.getMallFanliAmountByUserId(userId);
	}

	public int countAllStatusMallFanliListByUserId(long userId) {
		return fCMallFanliDAO.countAllStatusMallFanliListByUserId(userId);
	}

	public List<MallFanli> getAllStatusMallFanliListByUserId(long userId, int start, int pageSize) {
		return fCMallFanliDAO.getAllStatusMallFanliListByUserId(userId, start, pageSize);
	}

	public List<MallFanli> getMallFanliToExportBillList(int statusForExport, String batchNoIsNullFlag, int start, int end) {
		return fCMallFanliDAO.getMallFanliToExportBillList(statusForExport, batchNoIsNullFlag, start, end);
	}

	/**
	 * Any DAO exception is logged and rethrown as a ManagerException with ErrorCode.DB_ERROR, so
	 * callers deal with a single checked type.
	 */
	public void updateMallBatchNo(long fanliId, int statusForExport, int batchNo) throws ManagerException {
		try {
			fCMallFanliDAO.updateMallBatchNo(fanliId, statusForExport, batchNo);
		} catch (Exception e) {
			mallFanliLog.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public List<MallFanli> getMallFanliListByUserIdAndTime(long userId, Date time) {
		return fCMallFanliDAO.getMallFanliListByUserIdAndTime(userId, time);
	}

	/**
	 * Builds the count URL by appending status and a time parameter named by the caller to the
	 * configured base URL. For example, timeFromType "start" with timefrom "x" adds "&start=x".
	 * The values are appended unencoded, and the response body is the count as text.
	 */
	public int countDMReport(String status, String timeFromType, String timefrom) {
		try {
			if (mallFanliLog.isInfoEnabled()) {
				mallFanliLog.info("start to run countDMReport");
			}
			String url = mallConfig.getDmCountUrl() + "&status=" + status + "&" + timeFromType + "=" + timefrom;
			String ret = HttpClientHelper.getStringByUrl(url, true);
			if (mallFanliLog.isInfoEnabled()) {
				mallFanliLog.info("end to run countDMReport ret=" + ret);
			}
			// An empty body gives 0. A non-numeric body throws NumberFormatException, which the
			// catch below also turns into 0, so a result of 0 looks the same whether there were no
			// records or the call failed.
			return Tf8StringUtils.isEmpty(ret) ? 0 : Integer.parseInt(ret.trim());
		} catch (Exception e) {
			mallFanliLog.error("getDMReport error:" + e.getMessage(), e);
		}
		return 0;
	}

	public void addSettleMentDMTrade(DMTrade trade) {
		duoMaiMallDAO.addSettleMentDMTrade(trade);
	}

	public int countSettleMentDMTradeByTradeIdAndAdsId(String tradeId, Long adsId) {
		return duoMaiMallDAO.countSettleMentDMTradeByTradeIdAndAdsId(tradeId, adsId);
	}

	/**
	 * Updates the stored DM trade from the settlement, then the DM-channel fanli row with outer id
	 * "0" for the same trade and ads id, and returns the sum of the two DAO results.
	 */
	public int updateDMMallSettlementTradeAndFanli(DMTrade dmTrade) {
		int count = duoMaiMallDAO.updateDMTradeWithSettlementDMTradeByTradeId(dmTrade);
		count += fCMallFanliDAO.updateDMMallSettlementFanliBytradeId(dmTrade.getOrder_sn(), dmTrade.getAds_id(), MallChannel.DM.getValue(), "0");		
		return count;
	}

	/**
	 * Fetches the item list for one DM trade over HTTP and inserts each item not already stored. A
	 * failure while fetching or parsing ends the method quietly. A failure on one item is logged
	 * and the loop moves on to the next item.
	 */
	public void addDMItemReportByTradeIdAndAdsId(String tradeId, Long adsId) {

		if (mallFanliLog.isDebugEnabled()) {
			mallFanliLog.debug("start to run addDMItemReportByTradeId tradeId=" + tradeId + ", adsId=" + adsId);
		}
		List<DMItem> itemList = null;
		try {
			String url = mallConfig.getDmQueryTradeUrl() + "&order_sn=" + tradeId + "&ads_id=" + adsId;
			String ret = HttpClientHelper.getStringByUrl(url, true);

			// A null body, or a body that opens as a JSON object with an error key, means no
			// items. A successful body is parsed as a JSON array of DMItem.
			if (ret == null || ret.startsWith("{\"error\":")) {
				return;
			}

			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the generic List<DMItem> type, so Gson builds
			// DMItem objects rather than untyped maps.
			Type type = new TypeToken<List<DMItem>>() {
			}.getType();
			itemList = gson.fromJson(ret, type);
			if (mallFanliLog.isDebugEnabled()) {
				mallFanliLog.debug("DMItemList size:" + itemList.size());
			}
		} catch (Exception e) {
			mallFanliLog.error("addDMItemReportByTradeId error, tradeId=" + tradeId + ", adsId=" + adsId + ", size:" + (itemList == null ? "0" : itemList.size()) + " :"
					+ e.getMessage(), e);
			return;
		}
		if (itemList == null || itemList.size() <= 0) {
			return;
		}

		for (DMItem item : itemList) {
			try {
				// Each remote item is stamped with the request's trade id and ads id, so the
				// duplicate check and the insert use the same keys the caller passed.
				item.setOrder_sn(tradeId);
				item.setAdsId(adsId);
				// An empty goods id becomes "0" before the duplicate check, so all items in one
				// trade that lack a goods id share the key "0".
				if (Tf8StringUtils.isEmpty(item.getGoods_id())) {
					item.setGoods_id("0");
				}
				int num = duoMaiMallDAO.countDMItemByTradeIdAndAdsIdAndItemId(item.getOrder_sn(), item.getAdsId(), item.getGoods_id());
				if (num == 0) {
					duoMaiMallDAO.addDMItem(item);
				}
			} catch (Exception e) {
				mallFanliLog.error("addDMItemReportByTradeId error, tradeId=" + tradeId + ", adsId=" + adsId + ", size:" + itemList.size() + " :" + e.getMessage(),
						e);
			}

		}
	}

	/**
	 * Upserts one DM trade and keeps its fanli row in step. It returns 1 for a new trade, 0 for an
	 * update or no change, and -1 if any step throws. Price and commission are checked before
	 * status. A trade whose price and status both changed therefore takes the price branch, which
	 * writes the amounts and the new status together.
	 */
	public int saveDMTrade(DMTrade trade) {

		int ret = 0;
		try {
			DMTrade oldTrade = duoMaiMallDAO.getDMTradeByTradeIdAndAdsId(trade.getOrder_sn(), trade.getAds_id());
			if (oldTrade == null) {
				// Order matters here: addDMTrade sets tfbTradeId on the trade object, and
				// addMallFanliByTrade then copies it onto the fanli row.
				addDMTrade(trade);
				addDMItemReportByTradeIdAndAdsId(trade.getOrder_sn(), trade.getAds_id());
				MallFanli mallFanli = addMallFanliByTrade(trade);
				// The push is sent even when no user was matched or the save failed. Any failure
				// inside it is logged and does not change the return value.
				sendWeixinPush(mallFanli);
				ret = 1;
			} else if (checkPrice(trade, oldTrade)) {
				duoMaiMallDAO.updateDMTrade(trade);

				// Both statuses are mapped to fanli statuses, so the row moves from the status
				// implied by the stored trade to the one implied by the new trade. For example,
				// stored trade status 0 and new status 1 move the row from 31 to 32.
				long currentStatus = tradeStatus2FanliStatus(trade.getStatus());
				long oldStatus = tradeStatus2FanliStatus(oldTrade.getStatus());
				mallFanliLog.info("updateByTradePrice：update dm mall trade end begin to update fanli,tradeid =[" + trade.getOrder_sn() + "], adsid =["
						+ trade.getAds_id() + "],currentStatus=[" + currentStatus + "],oldStatus = [" + oldStatus + "]");
				updateMallFanliByTradeIdAndAdsId(trade, oldStatus, currentStatus);

				ret = 0;
			} else if (trade.getStatus().intValue() != oldTrade.getStatus().intValue()) {
				duoMaiMallDAO.updateDMTrade(trade);

				long currentStatus = tradeStatus2FanliStatus(trade.getStatus());
				long oldStatus = tradeStatus2FanliStatus(oldTrade.getStatus());

				mallFanliLog.info("updateByTradeStatus：update dm mall trade end begin to update fanli,tradeid =[" + trade.getOrder_sn() + "], adsid =["
						+ trade.getAds_id() + "],currentStatus=[" + currentStatus + "],oldStatus = [" + oldStatus + "]");
				updateMallFanliStatusByTradeIdAndAdsId(trade.getOrder_sn(), trade.getAds_id(), oldStatus, currentStatus, MallChannel.DM, "0");
				ret = 0;
			}
		} catch (Exception e) {
			ret = -1;
			mallFanliLog.error("getDMReport error tradeId=" + trade.getOrder_sn(), e);
		}
		return ret;
	}

	/**
	 * Sends a GET to the configured push URL with the row's user id, trade id, order day, fanli id
	 * and ads name. Only the ads name is encoded: it is converted by Tf8UnicodeUtils and then
	 * URL-encoded as UTF-8. A JSON reply whose success field is Boolean.FALSE is logged with its
	 * errorMsg. Every exception is caught and logged, including the one raised when a reply has no
	 * success field.
	 */
	@Override
	public void sendWeixinPush(MallFanli mallFanli) {

		String pushUrl = null;
		try {
			String unicodeAdsName = Tf8UnicodeUtils.chinese2Unicode(mallFanli.getAdsName());
			pushUrl = weixinPush4mallUrl + "?type=0&userId=" + mallFanli.getUserId() + "&tradeId=" + mallFanli.getTradeId() + "&orderDate="
					+ Tf8DateUtils.getFormatForDay(mallFanli.getTradeTime()) + "&fanliId=" + mallFanli.getFanliId() + "&adsName="
					+ URLEncoder.encode(unicodeAdsName, "UTF-8");
			String result = HttpClientHelper.getStringByUrl(pushUrl, true, "UTF-8");
			if (!StringUtils.isBlank(result)) {
				Map<Object, Object> resultMap = Tf8JsonUtils.json2Map(result);
				if (resultMap.get("success").equals(Boolean.FALSE)) {
					mallFanliLog.error("发送微信返利push失败:" + resultMap.get("errorMsg") + ",url:" + pushUrl);
				}
			}
		} catch (Exception e) {
			mallFanliLog.error("发送微信返利push失败,url:" + pushUrl, e);
		}
	}

	/**
	 * Assigns the next value of the "tfbTradeId" sequence to the caller's trade object before
	 * inserting it, so later steps see that id.
	 */
	private void addDMTrade(DMTrade trade) {
		trade.setTfbTradeId(sequenceDAO.next("tfbTradeId"));
		duoMaiMallDAO.addDMTrade(trade);
		return;
	}

	/**
	 * Formats the amount with ItemComponent.CURRENCY_FORMAT, parses it back, and then applies a
	 * floor. Parsed values of 0.01 or more are kept, values from 0.005 up to 0.01 become 0.01, and
	 * anything lower, negatives included, becomes 0. For example, a parsed 0.006 returns 0.01 and
	 * -3 returns 0.
	 */
	private float formatFanli(float fanliAmount) {
		fanliAmount = Float.valueOf(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
		return fanliAmount >= 0.01F ? fanliAmount : (fanliAmount >= 0.005F ? 0.01F : 0.00F);
	}

	/**
	 * Builds and saves the fanli row for a newly seen DM trade, and returns the row even if the
	 * save failed. The user comes from the trade's euid through the user-mall mapping. With no
	 * euid or no mapping the row keeps user id 0 and match type 3; otherwise it gets match type 1.
	 * The fanli amount comes from the confirmed commission, not the order commission.
	 */
	private MallFanli addMallFanliByTrade(DMTrade trade) {

		MallFanli mallFanli = new MallFanli();
		mallFanli.setChannel(MallChannel.DM.getValue());
		mallFanli.setOuterId("0");

		UserMall um = null;
		Long userId = 0l;

		if (!Tf8StringUtils.isEmpty(trade.getEuid())) {
			um = fCUserMallManager.getUserMallByOutercode(trade.getEuid());
			if (um != null) {
				userId = um.getUserId();
			}
		}

		// Without a user-mall mapping the client type defaults to "0" and no page is set. With a
		// mapping, the page is copied only when it is not blank.
		if (um != null) {
			mallFanli.setClientType(um.getClientType() + "");
			if (StringUtils.isNotBlank(um.getPage())) {
				mallFanli.setPage(um.getPage());
			}
		} else {
			mallFanli.setClientType("0");
		}

		long status = tradeStatus2FanliStatus(trade.getStatus());
		mallFanli.setStatus(status);

		mallFanli.setAdsId(trade.getAds_id());
		// The ads name is taken from the mall registered for this ads id on the DM channel. If no
		// such mall exists, the name stays unset.
		Mall mall = fCMallManager.getMallByAdsIdAndChannel(trade.getAds_id(), MallChannel.DM);
		if (mall != null) {
			mallFanli.setAdsName(mall.getMallName());
		}

		mallFanli.setTradeId(trade.getOrder_sn());
		mallFanli.setTradeTime(trade.getOrder_time());
		mallFanli.setTradePrice(trade.getOrders_price());

		mallFanli.setTradeCommission(trade.getSiter_commission());
		mallFanli.setFanliTime(trade.getConfirm_time());
		mallFanli.setRealPayFee(trade.getConfirm_price());
		mallFanli.setRealCommission(trade.getConfirm_siter_commission());
		mallFanli.setFanliType(1);
		mallFanli.setFanliAmount(formatFanli(mallFanli.getRealCommission()));
		// Points are the formatted amount times 100, rounded; for example, 3.46 gives 346.
		mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount() * 100));
		try {
			// A fixed operation date parsed from a constant string. A parse failure is ignored and
			// leaves the date unset.
			mallFanli.setOperationDate(Tf8DateUtils.parseForDay("2010-01-01"));
		} catch (ParseException e) {
			// DO NOTHING
		}

		// Unlike updateMallFanliByTradeIdAndAdsId, this applies JD_RATE only when the order time
		// is missing or after JD_RATE_START_DATE; the confirm time is not checked. If
		// the static parse failed, JD_RATE_START_DATE is null and after() throws.
		if (mallFanli.getAdsId().equals(JD_ADS_ID) && (trade.getOrder_time() == null || trade.getOrder_time().after(JD_RATE_START_DATE))) {
			BigDecimal jdAmount = new BigDecimal(String.valueOf(mallFanli.getFanliAmount())).multiply(JD_RATE).setScale(2, BigDecimal.ROUND_HALF_UP);
			mallFanli.setFanliAmount(formatFanli(jdAmount.floatValue()));
			mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount() * 100));
		}

		// tfbTradeId must already be set on the trade, which saveDMTrade does through addDMTrade
		// before calling this method.
		mallFanli.setTfbTradeId(trade.getTfbTradeId());

		if (userId > 0) {
			mallFanli.setUserId(userId);
			// A matched user id with no user row still counts as matched: nick and alipay become
			// empty strings, but the match type stays 1.
			User user = uCUserDAO.getUserById(userId);
			if (user != null) {
				mallFanli.setUserNick(user.getTaobaoNick());
				mallFanli.setUserAlipay(user.getAlipay());
			} else {
				mallFanli.setUserNick("");
				mallFanli.setUserAlipay("");
			}
			mallFanli.setMatchType(1L);
			if (mallFanliLog.isInfoEnabled()) {
				mallFanliLog.error("1,saveMallFanli: " + mallFanli);
			}
		} else {
			mallFanli.setUserId(userId);
			mallFanli.setUserNick("");
			mallFanli.setUserAlipay("");
			mallFanli.setMatchType(3L);
			if (mallFanliLog.isInfoEnabled()) {
				mallFanliLog.info("2,saveMallFanli: " + mallFanli);
			}
		}

		mallFanliLog.info("addFanliByTrade：add dm mall trade end begin to add fanli,tradeid =[" + mallFanli.getTradeId() + "], adsid =[" + mallFanli.getAdsId()
				+ "]");
		// Save failures are logged and swallowed, so saveDMTrade still receives the built row and
		// goes on to send the push.
		try {
			fCMallFanliDAO.saveMallFanli(mallFanli);
			if (userId != null && userId > 0) {
				// The per-user creation counter is bumped only after a successful save, and only
				// for a matched user.
				msgFanliManager.addOrIncreaseCreateNum(userId);
			}
		} catch (Exception e) {
			mallFanliLog.error("addMallFanliByTrade error:" + e.getMessage(), e);
		}
		return mallFanli;
	}

	/**
	 * Maps DM trade status to fanli status: 0 to 31, 1 to 32, 2 to 33, and -1 or any unlisted
	 * value to 30.
	 */
	private long tradeStatus2FanliStatus(int tradeStatus) {

		long status = 30L;
		switch (tradeStatus) {
		case 0:
			status = 31L;
			break;
		case 1:
			status = 32L;
			break;
		case 2:
			status = 33L;
			break;
		case -1:
			status = 30L;
			break;

		}

		return status;
	}

	/**
	 * Reports whether price or commission differ between the new trade and the stored one,
	 * choosing the fields by the new trade's status. Statuses 1 and 2 compare the confirmed values
	 * with the stored trade. Statuses 0 and -1 compare the order values, taking the old values
	 * from the fanli row when it has them. Any other status returns false.
	 */
	private boolean checkPrice(DMTrade trade, DMTrade oldTrade) {
		if (trade.getStatus() == 1 || trade.getStatus() == 2) {
			if (compare(trade.getConfirm_price(), oldTrade.getConfirm_price()) || compare(trade.getConfirm_siter_commission(), oldTrade.getConfirm_siter_commission())) {
				if (mallFanliLog.isInfoEnabled()) {
					String SEP = "  ";
					StringBuilder builder = new StringBuilder(512);
					builder.append("多麦价格或者佣金有变化 tradeid=").append(trade.getOrder_sn()).append(SEP);
					builder.append("oldConfirmPrice:").append(oldTrade.getConfirm_price()).append(SEP);
					builder.append("newConfirmPrice:").append(trade.getConfirm_price()).append(SEP);
					builder.append("oldConfirmSiterCommission:").append(oldTrade.getConfirm_siter_commission()).append(SEP);
					builder.append("newConfirmSiterCommission:").append(trade.getConfirm_siter_commission()).append(SEP);
					mallFanliLog.info(builder.toString());
				}
				return true;
			}
		} else if (trade.getStatus() == 0 || trade.getStatus() == -1 ) {
			Float oldOrderPrice = oldTrade.getOrders_price();
			Float oldSiterCommission = oldTrade.getSiter_commission();
			// The fanli row's values replace the stored trade's values when neither equals 0. A
			// null value also passes this check, because Float.valueOf("0").equals(null) is false,
			// and compare later treats that null as 0.
			MallFanli mallFanli = getMallFanliByTfbTradeId(oldTrade.getTfbTradeId());
			// 返利记录中已有非0的成交价格和佣金时，以返利记录为准去核对
			if( mallFanli != null && !Float.valueOf("0").equals(mallFanli.getRealPayFee()) && !Float.valueOf("0").equals(mallFanli.getRealCommission())){
				oldOrderPrice = mallFanli.getRealPayFee();
				oldSiterCommission = mallFanli.getRealCommission();
			}
			if (compare(trade.getOrders_price(), oldOrderPrice) || compare(trade.getSiter_commission(), oldSiterCommission)) {
				if (mallFanliLog.isInfoEnabled()) {
					String SEP = "  ";
					StringBuilder builder = new StringBuilder(512);
					builder.append("多麦价格或者佣金有变化 tradeid=").append(trade.getOrder_sn()).append(SEP);
					builder.append(trade.getOrder_sn()).append(SEP);
					builder.append("最初TradePrice:").append(oldTrade.getOrders_price()).append(SEP);
					builder.append("上次TradePrice:").append(oldOrderPrice).append(SEP);
					builder.append("本次TradePrice:").append(trade.getOrders_price()).append(SEP);
					builder.append("最初Commission:").append(oldTrade.getSiter_commission()).append(SEP);
					builder.append("上次Commission:").append(oldSiterCommission).append(SEP);
					builder.append("本次Commission:").append(trade.getSiter_commission()).append(SEP);
					mallFanliLog.error(builder.toString());
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when the two values differ, treating null as 0, so null and 0.0 count as equal.
	 * The comparison is exact float equality, so any difference, however small, counts as a
	 * change.
	 */
	private static boolean compare(Float a, Float b) {
		if (a == null) {
			a = 0F;
		}
		if (b == null) {
			b = 0F;
		}
		if (a.floatValue() != b.floatValue()) {
			return true;
		}
		return false;
	}

	public Integer advanceMallFanli(long fanliId) {
		return fCMallFanliDAO.advanceMallFanli(fanliId);
	}

	/**
	 * Rejects a null user with a NullPointerException before any DAO call is made.
	 */
	public int updateFanliUserInfo(long fanliId, User user) {
		if (user == null) {
			throw new NullPointerException();
		}
		return fCMallFanliDAO.updateFanliUserInfoByFanliId(fanliId, user);
	}

	public int countMallFanliForCalcLevel(long userId, Date calcDateEnd) {
		return fCMallFanliDAO.countMallFanliForCalcLevel(userId, calcDateEnd);
	}
	
	/**
	 * For each JD trade, it stores or updates the trade through fCJdManager, builds the fanli row
	 * the trade implies, and looks up the stored row by trade id, JD ads id, JD channel and outer
	 * code. A new row is saved, counted for a matched user, and pushed. An existing row is updated
	 * only when the comparator below allows it. Returns 0 on success or for an empty list, and -1
	 * on the first exception, which also skips the remaining trades.
	 */
	public int saveJDTrade(List<JdTrade> jdTrades) {
		int ret = 0;
		try {
			if (CollectionUtils.isEmpty(jdTrades)) {
				return ret;
			}
			
			for (JdTrade jdTrade : jdTrades) {

				// The object returned by addOrUpdateJdTrade, not the input, supplies tfbTradeId
				// and every other field of the fanli row.
				jdTrade = fCJdManager.addOrUpdateJdTrade(jdTrade);
				MallFanli mallFanliByTrade = generateMallFanliByJdTrade(jdTrade);
				MallFanli mallFanliInDB = fCMallFanliDAO.getMallFanliByTradeIdAndChannelAdsId(String.valueOf(jdTrade.getTradeId()), JD_ADS_ID,
						MallChannel.JD.getValue(), jdTrade.getOuterCode());
				
				if (mallFanliInDB == null) {
					fCMallFanliDAO.saveMallFanli(mallFanliByTrade);
					if (mallFanliByTrade.getUserId() != null && mallFanliByTrade.getUserId() > 0) {
						msgFanliManager.addOrIncreaseCreateNum(mallFanliByTrade.getUserId());
					}
					sendWeixinPush(mallFanliByTrade);
				} else {
					// The comparator allows updates only to stored rows at status 30 or 31, and
					// among those only when the trade price, trade commission or status differs
					// from the rebuilt row. Rows that have moved past 31, for example through
					// saveJDTradeSettlement, are left alone.
					MallFanliComparator comparator = new MallFanliComparator() {
						@Override
						public boolean needUpdate(MallFanli mallFanliTrade, MallFanli mallFanliDB) {
							// 只更新状态为30、31的返利记录
							if (mallFanliDB.getStatus() < 30L || mallFanliDB.getStatus() > 31L) {
								return false;
							}
							// 价格、佣金或状态有变化就更新
							if (compare(mallFanliDB.getTradePrice(), mallFanliTrade.getTradePrice())
									|| compare(mallFanliDB.getTradeCommission(), mallFanliTrade.getTradeCommission())
									|| mallFanliDB.getStatus() != mallFanliTrade.getStatus()) {
								return true;
							}
							
							return false;
						}
					};
					
					boolean needUpdate = fCMallFanliManager.needUpdateMallFanli(mallFanliByTrade, mallFanliInDB, comparator);
					if (needUpdate) {
						// Only status, real commission, real pay fee, fanli amount and points are
						// rewritten, all taken from the rebuilt row; the stored fanli id selects
						// the row.
						fCMallFanliDAO.updateStatusPriceAndCommissionByFanliId(mallFanliInDB.getFanliId(), 
								mallFanliByTrade.getStatus(), 
								mallFanliByTrade.getRealCommission(),
								mallFanliByTrade.getRealPayFee(),
								mallFanliByTrade.getFanliAmount(),
								mallFanliByTrade.getFanliPoint());
					}
				}
			}
		} catch (Exception e) {
			ret = -1;
			mallFanliLog.error("getJDReport error:", e);
		}
		return ret;
	}
	
	/**
	 * Builds the fanli row implied by a JD trade without saving it. The user comes from the
	 * trade's outer code. The commission is rounded by formatFanli and always scaled by JD_RATE,
	 * with no date cut-off. For example, a commission of 10.00 gives a fanli amount of 7.00 and
	 * 700 points.
	 */
	private MallFanli generateMallFanliByJdTrade(JdTrade trade) {
		
		MallFanli mallFanli = new MallFanli();
		
		mallFanli.setChannel(MallChannel.JD.getValue());
		
		mallFanli.setOuterId(trade.getOuterCode());

		UserMall um = null;
		Long userId = 0l;

		if (!Tf8StringUtils.isEmpty(trade.getOuterCode())) {
			um = fCUserMallManager.getUserMallByOutercode(trade.getOuterCode());
			if (um != null) {
				userId = um.getUserId();
			}
		}

		if (um != null) {
			mallFanli.setClientType(um.getClientType() + "");
			if (StringUtils.isNotBlank(um.getPage())) {
				mallFanli.setPage(um.getPage());
			}
		} else {
			mallFanli.setClientType("0");
		}
		
		long status = jdTradeStatus2FanliStatus(trade.getStatus());
		
		// 订单金额为0时，状态改回30
		if (status == 31L && trade.getTotalMoney() == 0) {
			// Only status 31, which comes from JD trade status 1, can be lowered here, because
			// status 0 already maps to 30.
			status = 30L;
		}
		
		mallFanli.setStatus(status);

		mallFanli.setAdsId(Long.valueOf(JD_ADS_ID));
		mallFanli.setAdsName("京东");

		mallFanli.setTradeId(String.valueOf(trade.getTradeId()));
		mallFanli.setTfbTradeId(trade.getTfbTradeId());
		mallFanli.setTradeTime(trade.getOrderTime());
		mallFanli.setTradePrice(trade.getTotalMoney());

		// The same rounded commission fills both tradeCommission and realCommission, and
		// totalMoney fills both tradePrice and realPayFee. The comparator in saveJDTrade therefore
		// sees price and commission consistently.
		float ygCommission = trade.getCommission();
		mallFanli.setTradeCommission(formatFanli(ygCommission));

		mallFanli.setRealPayFee(trade.getTotalMoney());
		mallFanli.setRealCommission(formatFanli(ygCommission));
		
		mallFanli.setFanliType(1);
		mallFanli.setFanliAmount(formatFanli(mallFanli.getRealCommission()));
		mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount() * 100));
		try {
			mallFanli.setOperationDate(Tf8DateUtils.parseForDay("2010-01-01"));
		} catch (ParseException e) {
			// DO NOTHING
		}
		BigDecimal jdAmount = new BigDecimal(String.valueOf(mallFanli.getFanliAmount())).multiply(JD_RATE).setScale(2, BigDecimal.ROUND_HALF_UP);
		mallFanli.setFanliAmount(formatFanli(jdAmount.floatValue()));
		mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount() * 100));
		
		if (userId > 0) {
			mallFanli.setUserId(userId);
			User user = uCUserDAO.getUserById(userId);
			if (user != null) {
				mallFanli.setUserNick(user.getTaobaoNick());
				mallFanli.setUserAlipay(user.getAlipay());
			} else {
				mallFanli.setUserNick("");
				mallFanli.setUserAlipay("");
			}
			mallFanli.setMatchType(1L);
		} else {
			mallFanli.setUserId(userId);
			mallFanli.setUserNick("");
			mallFanli.setUserAlipay("");
			mallFanli.setMatchType(3L);
		}
		
		return mallFanli;
	}
	
	/**
	 * Maps JD trade status 1 to fanli status 31, and every other value, including 0, to 30.
	 */
	private long jdTradeStatus2FanliStatus(int tradeStatus) {

		long status = 30L;
		switch (tradeStatus) {
		case 0:
			status = 30L;
			break;
		case 1:
			status = 31L;
			break;
		}

		return status;
	}


	/**
	 * Applies JD settlements to fanli rows, using status as the target fanli status for all of
	 * them. Each settlement's user is resolved, the settlement and its items are stored, and the
	 * action then depends on the stored row. With no row, one is inserted. At 30, the row is
	 * promoted if the commission is non-zero. At 6, nothing happens. At 2, only the amount is
	 * reduced when the commission changed. From 31 to 33, the row is updated when an amount or the
	 * status differs. Returns 1 once any settlement is processed, 0 for an empty list, and -1 on
	 * the first exception, which stops the loop.
	 */
	public int saveJDTradeSettlement(List<JdTradeSettlement> jdTradeSettlements, long status) {
		int ret = 0;
		try {
			if (CollectionUtils.isEmpty(jdTradeSettlements)) {
				return ret;
			}
			// This map is refilled for each settlement with that trade's items, so a SKU already
			// stored or seen for the same trade updates its row instead of inserting a new one.
			Map<Long, JdTradeItem> jdTradeMap = new HashMap<Long, JdTradeItem>();
			
			for (JdTradeSettlement jdTradeSettlement : jdTradeSettlements) {
				// currentStatus is reset from the argument for each settlement, because the
				// branches below lower it to 30 or raise it to 33 per row.
				long currentStatus = status;
				UserMall um = null;
				Long userId = 0l;

				if (!Tf8StringUtils.isEmpty(jdTradeSettlement.getOuterCode())) {
					um = fCUserMallManager.getUserMallByOutercode(jdTradeSettlement.getOuterCode());
					if (um != null) {
						userId = um.getUserId();
					}
				}
				
				// The user is resolved before the settlement is stored. The stored settlement
				// returned here is what the item step and the fanli branches use.
				jdTradeSettlement = fCJdManager.addOrUpdateJdTradeSettlement(jdTradeSettlement);
				processJDSettlementTradeItem(jdTradeSettlement,  jdTradeMap, userId);
				
				MallFanli mallFanliInDB = fCMallFanliDAO.getMallFanliByTradeIdAndChannelAdsId(String.valueOf(jdTradeSettlement.getTradeId()), JD_ADS_ID, MallChannel.JD.getValue(), jdTradeSettlement.getOuterCode());
				if (mallFanliInDB == null) {
					// A new row for a settlement with a zero commission fee is created at status
					// 30, whatever status was requested.
					if (jdTradeSettlement.getCommisionFee() == 0) {
						currentStatus = 30L;
					}
					
					MallFanli mallFanli = addMallFanliByJDTradeSettlement(jdTradeSettlement, currentStatus, um);
					// The hold check uses the amount already scaled by JD_RATE. When the check
					// returns false, a 32 target becomes 33; when it returns true, the row is
					// saved at 32.
					if (currentStatus == 32L && !isHoldFanliStatusToConfirm(userId, mallFanli.getFanliAmount())) {
						mallFanli.setStatus(33L);
						mallFanliLog.error("set mall fanli status to caculated redirect," + "tradeid =[" + mallFanli.getTradeId()	+ "], adsid =[" + "jd" + "],userId=[" + userId);
					}
					mallFanliLog.info("addMallFanliByJDTrade settlement mall trade end begin to add fanli," + "tradeid =[" + mallFanli.getTradeId() + "], adsid =[" + "jd" + "]");
					
					try {
						fCMallFanliDAO.saveMallFanli(mallFanli);
						if (userId != null && userId > 0) {
							msgFanliManager.addOrIncreaseCreateNum(userId);
						}
					} catch (Exception e) {
						mallFanliLog.error("addMallFanliByJDTrade error:" + e.getMessage(), e);
					}
				} else if (mallFanliInDB.getStatus() == 30L) {
					// A row at 30 is promoted only when the requested status is above 30 and the
					// rounded commission is non-zero; otherwise nothing is written. For example,
					// commission 5.00 with status 32 gives an amount of 3.50 and 350 points, with
					// final status 32 or 33 depending on the hold check.
					float fanliAmount = formatFanli(jdTradeSettlement.getCommisionFee());
					if (fanliAmount == 0) {
						currentStatus = 30L;
					}
					if (currentStatus > 30L) {
						BigDecimal jdTempAmount = new BigDecimal(String.valueOf(fanliAmount)).multiply(JD_RATE).setScale(2, BigDecimal.ROUND_HALF_UP);
						float jdAmount = formatFanli(jdTempAmount.floatValue());
						if (currentStatus == 32L && !isHoldFanliStatusToConfirm(userId, jdAmount)) {
							currentStatus = 33L;
							mallFanliLog.error("set mall fanli status to caculated redirect," + "tradeid =[" + mallFanliInDB.getTradeId()	+ "], adsid =[" + "jd" + "],userId=[" + userId);
						}
						
						mallFanliLog.error("send fanli to user from invalid status to currentStatus:" + currentStatus + ",trade_id" + mallFanliInDB.getTradeId()
								+ "], adsid =[" + "jd" + "],userId=[" + userId);
						// The arguments are status, real commission, real pay fee, fanli amount
						// and points, in the same order as the call in saveJDTrade. Here the raw
						// commission fee and cos price are written, not rounded values.
						fCMallFanliDAO.updateStatusPriceAndCommissionByFanliId(mallFanliInDB.getFanliId(), currentStatus, 
								jdTradeSettlement.getCommisionFee(),
								jdTradeSettlement.getCosPrice(),
								jdAmount,
								Math.round(jdAmount*100));
					}
				} else if (mallFanliInDB.getStatus() == 6L) {
					// 不需要操作
				} else if (mallFanliInDB.getStatus() == 2L) {
					// 佣金有变化时削减返利
					if (compare(mallFanliInDB.getRealCommission(), jdTradeSettlement.getCommisionFee())) {
						// On a commission change, the return amount is the stored trade price
						// minus the settlement's total money, passed through formatFanli. For
						// example, 100 and 80 give 20, while a rise in total money gives a
						// negative difference that formatFanli turns into 0. A real commission is
						// passed only when the new commission fee is 0; otherwise it stays null.
						Float realCommission = null;
						if (jdTradeSettlement.getCommisionFee() == 0) {
							realCommission = jdTradeSettlement.getCommisionFee();
						}
						// 设置削减金额的返利
						fCMallFanliDAO.updateMallFanliForReturnAmount(mallFanliInDB.getFanliId(), formatFanli(mallFanliInDB.getTradePrice() - jdTradeSettlement.getTotalMoney()), realCommission);
					}
				} else if ((mallFanliInDB.getStatus() > 30L && mallFanliInDB.getStatus() <= 33L) 
						&& (compare(mallFanliInDB.getRealPayFee(), jdTradeSettlement.getCosPrice())
								|| compare(mallFanliInDB.getTradePrice(), jdTradeSettlement.getTotalMoney())
								|| compare(mallFanliInDB.getTradeCommission(), jdTradeSettlement.getCommisionFee())
								|| compare(mallFanliInDB.getRealCommission(), jdTradeSettlement.getCommisionFee()) 
								|| mallFanliInDB.getStatus() != currentStatus)) {
					// Runs for stored rows at 31, 32 or 33 when the cos price, total money,
					// commission or requested status differs from what is stored. A settlement
					// identical to the stored row skips every write.
					if (mallFanliLog.isInfoEnabled()) {
						String SEP = "  ";
						StringBuilder builder = new StringBuilder(512);
						builder.append("JD价格或者佣金有变化 tradeid=").append(jdTradeSettlement.getTradeId()).append(SEP);
						builder.append("oldRealPayFee:").append(mallFanliInDB.getRealPayFee()).append(SEP);
						builder.append("oldRealCommission:").append(mallFanliInDB.getRealCommission()).append(SEP);
						builder.append("oldTradePrice:").append(mallFanliInDB.getTradePrice()).append(SEP);
						builder.append("oldRealCommission:").append(mallFanliInDB.getRealCommission()).append(SEP);
						builder.append("newRealPayFee:").append(jdTradeSettlement.getCosPrice()).append(SEP);
						builder.append("newTradePrice:").append(jdTradeSettlement.getTotalMoney()).append(SEP);
						builder.append("newRealCommission:").append(jdTradeSettlement.getCommisionFee()).append(SEP);
						builder.append("newRealCommission:").append(jdTradeSettlement.getCommisionFee()).append(SEP);
						
						builder.append("oldStatus:").append(mallFanliInDB.getStatus()).append(SEP);
						builder.append("newStatus:").append(currentStatus).append(SEP);
						mallFanliLog.info(builder.toString());
					}
					
					// 降低返利额度
					if (compare(mallFanliInDB.getRealCommission(), jdTradeSettlement.getCommisionFee())) {
						// A commission change first records the return amount, trade price minus
						// total money, with no real commission. The full update further down then
						// rewrites the status and amounts.
						fCMallFanliDAO.updateMallFanliForReturnAmount(mallFanliInDB.getFanliId(), formatFanli(mallFanliInDB.getTradePrice() - jdTradeSettlement.getTotalMoney()), null);
					}
					
					// Same computation as the status-30 branch, except that the update runs even
					// when the commission rounds to 0. In that case it sets the row back to 30
					// with amount 0 and 0 points.
					float fanliAmount = formatFanli(jdTradeSettlement.getCommisionFee());
					if (fanliAmount == 0) {
						currentStatus = 30L;
					}
					BigDecimal jdTempAmount = new BigDecimal(String.valueOf(fanliAmount)).multiply(JD_RATE).setScale(2, BigDecimal.ROUND_HALF_UP);
					float jdAmount = formatFanli(jdTempAmount.floatValue());
					if (currentStatus == 32L && !isHoldFanliStatusToConfirm(userId, jdAmount)) {
						currentStatus = 33L;
						mallFanliLog.error("set mall fanli status to caculated redirect," + "tradeid =[" + mallFanliInDB.getTradeId() + "], adsid =[" + "jd" + "],userId=[" + userId);
					}
					fCMallFanliDAO.updateStatusPriceAndCommissionByFanliId(mallFanliInDB.getFanliId(), currentStatus, 
							jdTradeSettlement.getCommisionFee(), 
							jdTradeSettlement.getCosPrice(),
							jdAmount,
							Math.round(jdAmount*100));
				}
				ret = 1;
			}
		} catch (Exception e) {
			ret = -1;
			mallFanliLog.error("getJDReport error:", e);
		}
		return ret;
	}
	
	/**
	 * Stores the items of one settlement. A settlement with no items returns before the map is
	 * cleared or any lookup is made. Any item with a return count above 0 adds a matched user to
	 * the JD blacklist with status 0, unless the user was already listed. This runs before the
	 * fanli branches of the same settlement, so the insert happens before their hold check.
	 */
	private void processJDSettlementTradeItem(JdTradeSettlement jdTradeSettlement, Map<Long, JdTradeItem> jdTradeMap, long userId) {
		List<JdTradeItem> jdTradeItems = jdTradeSettlement.getJdTradeItems();
		if (CollectionUtils.isEmpty(jdTradeItems)) {
			return;
		}
		
		jdTradeMap.clear();
		List<JdTradeItem> jdTradeItemsInDB = jdTradeItemDAO.getJdTradeItemsByTradeId(jdTradeSettlement.getTradeId());
		if (!CollectionUtils.isEmpty(jdTradeItemsInDB)) {
			for (JdTradeItem jdTradeItem : jdTradeItemsInDB) {
				jdTradeMap.put(jdTradeItem.getSkuId(), jdTradeItem);
			}
		}
		
		// The blacklist row is looked up once per settlement, before the item loop. Being listed
		// makes isHoldFanliStatusToConfirm return true for that user.
		JDFanliBlackUser blackUser = jdFanliBlackUserDAO.getJDFanliBlackUserByUserId(userId);
		
		for (JdTradeItem jdTradeItem : jdTradeItems) {
			if (jdTradeItem.getReturnNum() > 0) {
				if (userId > 0 && blackUser == null) {
					JDFanliBlackUser jdFanliBlackUser = new JDFanliBlackUser();
					jdFanliBlackUser.setUserId(userId);
					jdFanliBlackUser.setComment("用户有维权记录，系统自动加入黑名单");
					jdFanliBlackUser.setStatus(0);
					jdFanliBlackUserDAO.addJDFanliBlackUser(jdFanliBlackUser);
				}
			}
			
			JdTradeItem jdTradeItemFromMap = jdTradeMap.get(jdTradeItem.getSkuId());
			if (jdTradeItemFromMap == null) {
				// 当天如果是同一个skuId，前面一条数据放入数据库，
				// 后面第二条数据skuId相同，需要更新
				jdTradeItemDAO.addJdTradeItem(jdTradeItem);
				jdTradeMap.put(jdTradeItem.getSkuId(), jdTradeItem);
			} else {
				// Only these fields are copied onto the stored item before the update; all its
				// other fields keep their stored values.
				jdTradeItemFromMap.setItemName(jdTradeItem.getItemName());
				jdTradeItemFromMap.setCosFee(jdTradeItem.getCosFee());
				jdTradeItemFromMap.setNum(jdTradeItem.getNum());
				jdTradeItemFromMap.setReturnNum(jdTradeItem.getReturnNum());
				jdTradeItemFromMap.setWareId(jdTradeItem.getWareId());
				jdTradeItemFromMap.setCommissionRate(jdTradeItem.getCommissionRate());
				jdTradeItemFromMap.setSubSideRate(jdTradeItem.getSubSideRate());
				jdTradeItemFromMap.setSubsidyRate(jdTradeItem.getSubsidyRate());
				jdTradeItemDAO.updateJdTradeItem(jdTradeItemFromMap);
			}
		}
		
	}
	
	/**
	 * Builds, without saving, the fanli row for a settlement that has no stored row, at the status
	 * the caller chose. Trade price and trade commission come from total money and commission fee,
	 * and real pay fee comes from cos price. The fanli amount is the rounded commission scaled by
	 * JD_RATE; for example, a commission of 2.00 gives 1.40 and 140 points.
	 */
	private MallFanli addMallFanliByJDTradeSettlement(JdTradeSettlement trade, long currentStatus, UserMall um) {

		MallFanli mallFanli = new MallFanli();
		mallFanli.setChannel(MallChannel.JD.getValue());
		mallFanli.setAdsId(Long.valueOf(JD_ADS_ID));

		mallFanli.setOuterId(trade.getOuterCode());
		// The user id comes from um, which the caller resolved from the outer code. A null um
		// leaves the user id at 0 and sets match type 3.
		Long userId = 0l;

		if (um != null) {
			userId = um.getUserId();
			mallFanli.setClientType(um.getClientType() + "");
			if (StringUtils.isNotBlank(um.getPage())) {
				mallFanli.setPage(um.getPage());
			}
		} else {
			mallFanli.setClientType("0");
		}
		long status = currentStatus;
		mallFanli.setStatus(status);

		mallFanli.setAdsName("京东");

		mallFanli.setTradeId(String.valueOf(trade.getTradeId()));
		mallFanli.setTfbTradeId(trade.getTfbTradeId());
		mallFanli.setTradeTime(trade.getOrderTime());

		mallFanli.setTradePrice(trade.getTotalMoney());
		mallFanli.setTradeCommission(trade.getCommisionFee());

		mallFanli.setRealPayFee(trade.getCosPrice());
		mallFanli.setRealCommission(trade.getCommisionFee());

		mallFanli.setFanliType(1);
		mallFanli.setFanliAmount(formatFanli(mallFanli.getRealCommission()));
		mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount() * 100));
		try {
			mallFanli.setOperationDate(Tf8DateUtils.parseForDay("2010-01-01"));
		} catch (ParseException e) {
			// DO NOTHING
		}
		BigDecimal jdAmount = new BigDecimal(String.valueOf(mallFanli.getFanliAmount())).multiply(JD_RATE).setScale(2, BigDecimal.ROUND_HALF_UP);
		mallFanli.setFanliAmount(formatFanli(jdAmount.floatValue()));
		mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount() * 100));
		if (userId > 0) {
			mallFanli.setUserId(userId);
			User user = uCUserDAO.getUserById(userId);
			if (user != null) {
				mallFanli.setUserNick(user.getTaobaoNick());
				mallFanli.setUserAlipay(user.getAlipay());
			} else {
				mallFanli.setUserNick("");
				mallFanli.setUserAlipay("");
			}
			mallFanli.setMatchType(1L);
			if (mallFanliLog.isInfoEnabled()) {
				mallFanliLog.error("1,saveMallFanli: " + mallFanli);
			}
		} else {
			mallFanli.setUserId(userId);
			mallFanli.setUserNick("");
			mallFanli.setUserAlipay("");
			mallFanli.setMatchType(3L);
			if (mallFanliLog.isInfoEnabled()) {
				mallFanliLog.info("2,saveMallFanli: " + mallFanli);
			}
		}
		return mallFanli;
	}
	
	/**
	 * 判断订单待定状态
	 */
	private boolean isHoldFanliStatusToConfirm(long userId, float fanliAmount) {
		// 只有在以下条件全部满足时不待定：
		// 用户已匹配、返利不超过20元、用户不在黑名单、
		// 用户一个月内京东返利累计不超过50元、当天京东返利总额不超过4500元
		if (userId > 0 && fanliAmount <= 20) {
			// Each check runs only if the previous one passed, so the DAO lookups are skipped for
			// unmatched users and for amounts above 20. For example, a user with 45 already this
			// month plus 6 now totals 51, which is above 50, so the row is held.
			JDFanliBlackUser jdFanliBlackUser = jdFanliBlackUserDAO.getJDFanliBlackUserByUserId(userId);
			if (jdFanliBlackUser == null) {
				Float userFanliAmount = fCMallFanliDAO.getJDMallFanliAmountByUserIdInOneMonth(userId);
				if (userFanliAmount + fanliAmount <= 50) {
					Float totalJDMallFanliAmountToday = fCMallFanliDAO.getTotalJDMallFanliAmountToday();
					if (totalJDMallFanliAmountToday + fanliAmount <= 4500) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 将已计算的京东返利记录更新到账单
	 */
	public void setJdCaculatedOrderToFanliBill() {
		// Each listed row is moved to the bill by its trade id, ads id, channel and outer id, the
		// same key combination saveJDTrade uses to find a row.
		List<MallFanli> mallFanlis = fCMallFanliDAO.getCaculatedMallFanliByChannelAndAdsId(MallChannel.JD.getValue(), JD_ADS_ID);
		if (CollectionUtils.isEmpty(mallFanlis)) {
			return;
		}
		
		for (MallFanli mallFanli : mallFanlis) {
			fCMallFanliDAO.updateJDMallSettlementFanliToBill(mallFanli.getTradeId(), mallFanli.getAdsId(), mallFanli.getChannel(), mallFanli.getOuterId());
			mallFanliLog.error("updateJDMallSettlementFanliToBill fanli record:" + mallFanli);
		}
	}

	public boolean existMallFanliByUserId(long userId) {
		return fCMallFanliDAO.existMallFanliByUserId(userId);
	}
	
	/**
	 * Writes the amount and points exactly as given, with no formatFanli rounding and no JD_RATE
	 * scaling.
	 */
	@Deprecated
	public void updateFanliAmountByFanliId(long fanliId, float fanliAmount, int fanliPoint) {
		fCMallFanliDAO.updateFanliAmountByFanliId(fanliId,fanliAmount,fanliPoint);
	}
	
	/**
	 * Writes the alipay, status and operation date supplied by the caller directly to the row
	 * selected by fanliId.
	 */
	public void updateMallFanliForBillWriteBack(long fanliId, String userAlipay, Long status, Date operationDate) {
		fCMallFanliDAO.updateMallFanliForBillWriteBack(fanliId,userAlipay,status,operationDate);
	}

}
