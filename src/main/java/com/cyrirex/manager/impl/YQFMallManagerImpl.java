/*
 * Records YQF channel trades and keeps each trade's MallFanli record in step with later reports of
 * the same trade. saveYQFTrade is the entry point. A trade with a new unique id is inserted with a
 * sequence id, its item is stored, a MallFanli is built and saved from it, and a push is sent. A
 * trade that is already known is compared with the stored copy, and then its trade row, rebate
 * amounts or rebate status are updated, depending on what changed and on whether it was already
 * settled.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.SequenceDAO;
import com.cyrirex.dao.YQFMallDAO;
import com.cyrirex.domain.mall.YQFItem;
import com.cyrirex.domain.mall.YQFTrade;
import com.cyrirex.fanli.constant.MallChannel;
import com.cyrirex.fanli.dao.FCMallFanliDAO;
import com.cyrirex.fanli.domain.MallFanli;
import com.cyrirex.fanli.domain.UserMall;
import com.cyrirex.fanli.domain.mall.Mall;
import com.cyrirex.fanli.manager.FCMallManager;
import com.cyrirex.fanli.manager.FCUserMallManager;
import com.cyrirex.manager.MallManager;
import com.cyrirex.manager.MsgFanliManager;
import com.cyrirex.manager.YQFMallManager;
import com.cyrirex.model.www.ItemComponent;
import com.cyrirex.user.dao.UCUserDAO;
import com.cyrirex.user.domain.User;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class YQFMallManagerImpl implements YQFMallManager {

	private Log mallFanliLog = LogFactory.getLog("mall_fanli_log");

	@Resource
	private YQFMallDAO yqfMallDAO;

	@Resource
	private MallManager mallManager;

	@Resource
	private SequenceDAO sequenceDAO;

	@Resource
	private UCUserDAO uCUserDAO;

	@Resource
	private MsgFanliManager msgFanliManager;

	@Resource
	private FCUserMallManager fCUserMallManager;

	@Resource
	private FCMallFanliDAO fCMallFanliDAO;

	@Resource
	private FCMallManager fCMallManager;

	/**
	 * Returns 1 after inserting a new trade, 0 after handling a known trade even when nothing
	 * changed, and -1 when any step throws. Exceptions are logged and not rethrown, and this
	 * method does not undo steps completed before a failure.
	 */
	public int saveYQFTrade(YQFTrade trade) {

		int ret = -1;

		try {
			YQFTrade oldTrade = yqfMallDAO.getYQFTradeByUniqueId(trade
					.getUniqueId());
			if (oldTrade == null) {
				addYQFTrade(trade);
				addYQFItem(trade.getYqfItem());
				MallFanli mallFanli = addMallFanliByYQFTrade(trade);
				mallManager.sendWeixinPush(mallFanli);
				ret = 1;

			} else {
				long currentStatus = transformYQFTradeStatusTpFanliStatus(trade
						.getStatus());
				long oldStatus = transformYQFTradeStatusTpFanliStatus(oldTrade
						.getStatus());

				// A stored trade whose status maps to 33 (letter A) only has its backup fields
				// refreshed, and only when commission, amount, status letter or product count
				// differ; its MallFanli is left untouched.
				if (33L == oldStatus) {
					// 结算后备份信息
					if ((trade.getCommision().floatValue() != oldTrade
							.getCommision().floatValue())
							|| (trade.getAm().floatValue() != oldTrade.getAm()
									.floatValue())
							|| (!trade.getStatus().equalsIgnoreCase(oldTrade
									.getStatus()))
							|| (trade.getProdCount().intValue() != oldTrade
									.getProdCount().intValue())

					) {
						yqfMallDAO.updateYQFTradeBackupField(trade);
					}
				} else {
					// 未结算
					if ((trade.getCommision().floatValue() != oldTrade
							.getCommision().floatValue())
							|| (trade.getAm().floatValue() != oldTrade.getAm()
									.floatValue())
							|| (trade.getProdCount().intValue() != oldTrade
									.getProdCount().intValue())
							|| (trade.getProdMoney().floatValue() != oldTrade
									.getProdMoney().floatValue())
							|| (trade.getProdCount().intValue() != trade
									.getProdCount().intValue())

					) {
						// For an unsettled trade, a change in commission, amount, product count or
						// product price rewrites the trade and recomputes the rebate amounts
						// together with any status move. The float fields are compared through
						// floatValue with !=.
						yqfMallDAO.updateYQFTrade(trade);
						updateMallFanliByYQfTradeAndStatus(trade, oldStatus,
								currentStatus);

					} else if (currentStatus != oldStatus) {
						yqfMallDAO.updateYQFTrade(trade);
						mallManager.updateMallFanliStatusByTradeIdAndAdsId(
								trade.getOrderNo(), trade.getActionId(),
								oldStatus, currentStatus, MallChannel.YQF,
								trade.getUniqueId());
					}

				}

				// Runs for every reported trade whose new status maps to 33, including one that
				// was already settled, so the settlement update repeats each time such a trade is
				// resent.
				if (currentStatus == 33L) {

					// 更新多麦结算
					fCMallFanliDAO.updateDMMallSettlementFanliBytradeId(
							trade.getOrderNo(), trade.getActionId(),
							MallChannel.YQF.getValue(), trade.getUniqueId());

				}

				ret = 0;

			}

		} catch (Exception e) {
			ret = -1;
			mallFanliLog.error("saveYQFTrade error uniqueId = "
					+ trade.getUniqueId(), e);

		}

		return ret;

	}

	/**
	 * Writes the new status, commission, paid amount and recomputed rebate amount and points in
	 * one DAO call, keyed by order number, adsId, channel and unique id, with fromStatus passed
	 * alongside. Always returns 1; exceptions reach the caller, and saveYQFTrade turns them into
	 * -1.
	 */
	public int updateMallFanliByYQfTradeAndStatus(YQFTrade trade,
			Long fromStatus, Long toStatus) {

		Map<String, Object> map = new HashMap<String, Object>();

		Float fanliAmount = formatFanli(trade.getCommision());
		// The cast truncates: a commission of 0.999 gives 99.9 and then 99 points, while the
		// JD_RATE branch below rounds with Math.round.
		Integer fanliPoint = (int) (trade.getCommision() * 100);

		if (trade.getActionId().equals(254L)
				&& trade.getOrderTime().after(
						MallManagerImpl.JD_RATE_START_DATE)) {

			// The BigDecimal is built from the float's decimal string and the product is rounded
			// half-up to two places, so 1.235 becomes 1.24.
			BigDecimal jdAmount = new BigDecimal(String.valueOf(trade
					.getCommision())).multiply(MallManagerImpl.JD_RATE)
					.setScale(2, BigDecimal.ROUND_HALF_UP);

			fanliAmount = formatFanli(jdAmount.floatValue());

			fanliPoint = Math.round(jdAmount.floatValue() * 100);

		}

		if (mallFanliLog.isInfoEnabled()) {
			StringBuilder sb = new StringBuilder();
			sb.append("1").append(",tradeId=").append(trade.getOrderNo())
					.append(",adsId").append(trade.getActionId())
					.append(",fromStatus=").append(fromStatus)
					.append(",tostatus=").append(toStatus)
					.append(",trade.status=").append(trade.getStatus())
					.append(",fanliAmount").append(map.get("fanliAmount"))
					.append(",fanliPoint").append(map.get("fanliPoint"))
					.append(",channel=").append(MallChannel.YQF.getValue());
			mallFanliLog.info(sb.toString());
		}

		fCMallFanliDAO.updateMallFanliStatusAndAmountInfoByTradeIdAndAdsId(
				toStatus, trade.getCommision(), trade.getAm(), fanliAmount,
				fanliPoint, fromStatus, trade.getOrderNo(), trade.getActionId(),
				MallChannel.YQF.getValue(), trade.getUniqueId());

		return 1;

	}

	// ---------------------private method---------------------------------

	private void addYQFTrade(YQFTrade trade) {
		// The sequence value is set on the trade before the insert and is later copied onto the
		// MallFanli, so this step must run before addMallFanliByYQFTrade.
		trade.setTfbTradeId(sequenceDAO.next("tfbTradeId"));
		yqfMallDAO.addYQFTrade(trade);

	}

	private void addYQFItem(YQFItem yqfItem) {

		yqfMallDAO.addYQFItem(yqfItem);
	}

	/**
	 * Formats the amount with ItemComponent.CURRENCY_FORMAT and parses it back. Applied to the
	 * formatted value, 0.01 or more is kept, 0.005 up to 0.01 becomes 0.01, and anything smaller
	 * becomes 0; for example, 0.007 gives 0.01 and 0.004 gives 0.
	 */
	private float formatFanli(float fanliAmount) {
		// 格式化返利金额
		fanliAmount = Float
				.valueOf(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
		return fanliAmount >= 0.01f ? fanliAmount
				: fanliAmount >= 0.005f ? 0.01f : 0f;
	}

	private MallFanli addMallFanliByYQFTrade(YQFTrade trade) {
		MallFanli mallFanli = new MallFanli();

		mallFanli.setChannel(MallChannel.YQF.getValue());
		mallFanli.setOuterId(trade.getUniqueId());

		UserMall um = null;
		Long userId = 0L;
		// The trade's feedBack outer code links it to a user. With no code or no matching
		// UserMall, userId stays 0 and the client type is set to "0".
		if (!Tf8StringUtils.isEmpty(trade.getFeedBack())) {
			um = fCUserMallManager.getUserMallByOutercode(trade.getFeedBack());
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

		long status = transformYQFTradeStatusTpFanliStatus(trade.getStatus());

		mallFanli.setStatus(status);

		mallFanli.setAdsId(trade.getActionId());
		Mall mall = fCMallManager.getMallByAdsIdAndChannel(trade.getActionId(),
				MallChannel.YQF);
		if (mall != null) {
			mallFanli.setAdsName(mall.getMallName());

		}

		mallFanli.setTradeId(trade.getOrderNo());
		// A trade with status 33 takes its price from the paid amount and records the current time
		// as its rebate time. Otherwise the price is preTotalMoney when present, or else product
		// count times product price, for example 3 × 19.9 = 59.7.
		if (33L == mallFanli.getStatus()
				.longValue()) {
			mallFanli.setTradePrice(trade.getAm());
			mallFanli.setFanliTime(new Date());
		} else {
			mallFanli.setTradePrice(trade.getPreTotalMoney() == null ? trade
					.getProdCount().intValue() * trade.getProdMoney()
					.floatValue() : trade.getPreTotalMoney().floatValue());
		}

		mallFanli.setTradeTime(trade.getOrderTime());

		mallFanli.setTradeCommission(trade.getCommision());

		mallFanli.setRealPayFee(trade.getAm());
		mallFanli.setRealCommission(trade.getCommision());
		mallFanli.setFanliType(1);
		{

			mallFanli.setFanliAmount(formatFanli(mallFanli
					.getTradeCommission()));
			// Points are the formatted amount in hundredths, rounded, so 1.23 gives 123.
			mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount()
					.floatValue() * 100));

		}

		try {
			// The operation date is parsed from a constant string; if parsing fails, the error is
			// ignored and the date stays unset.
			mallFanli.setOperationDate(Tf8DateUtils.parseForDay("2010-01-01"));
		} catch (ParseException e) {
		}

		// Here JD_RATE scales the already formatted rebate amount, whereas
		// updateMallFanliByYQfTradeAndStatus scales the raw commission; the points are then
		// recomputed from the result.
		if (mallFanli.getAdsId().equals(254L)
				&& trade.getOrderTime().after(
						MallManagerImpl.JD_RATE_START_DATE)) {

			BigDecimal jdAmount = new BigDecimal(String.valueOf(mallFanli
					.getFanliAmount())).multiply(MallManagerImpl.JD_RATE)
					.setScale(2, BigDecimal.ROUND_HALF_UP);

			mallFanli.setFanliAmount(formatFanli(jdAmount.floatValue()));

			mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount()
					.floatValue() * 100));

		}

		mallFanli.setTfbTradeId(trade.getTfbTradeId());

		mallFanli.setUserId(userId);

		// A matched user gives match type 1 and, when the user row exists, taobaoNick and alipay
		// are copied from it; an unmatched trade keeps userId 0 and gets match type 3.
		if (userId > 0L) {
			User user = uCUserDAO.getUserById(userId);
			if (user != null) {
				mallFanli.setUserNick(user.getTaobaoNick());
				mallFanli.setUserAlipay(user.getAlipay());
			}
			mallFanli.setMatchType(1L);
		} else {
			mallFanli.setUserId(userId);
			mallFanli.setMatchType(3L);

		}

		if (mallFanliLog.isInfoEnabled()) {
			mallFanliLog
					.info("addMallFanliByYQFTrade end begin to add fanli,tradeid =["
							+ mallFanli.getTradeId()
							+ "], adsid =["
							+ mallFanli.getAdsId() + "]");
		}

		// A failed save is logged and rethrown, so the caller sends no push and reports an error.
		boolean saved = false;
		// If the save succeeds but addOrIncreaseCreateNum throws, saved is already true, so that
		// error is only logged and the MallFanli is still returned.
		try {
			fCMallFanliDAO.saveMallFanli(mallFanli);
			saved = true;
			if (userId != null && userId > 0L) {
				msgFanliManager.addOrIncreaseCreateNum(userId);

			}

		} catch (Exception e) {
			mallFanliLog.error(
					"addMallFanliByYQFTrade error:" + e.getMessage(), e);
			if (!saved) {
				throw new RuntimeException(e);
			}
		}

		return mallFanli;

	}

	// transform yqf order status to fanli status
	private long transformYQFTradeStatusTpFanliStatus(String yqfTradeStatus) {

		// Case is ignored, and a null status falls through to the default because equalsIgnoreCase
		// is called on the literal. A maps to 33, R to 31 and anything else to 30.
		if ("A".equalsIgnoreCase(yqfTradeStatus)) {
			return 33L;
		} else if ("R".equalsIgnoreCase(yqfTradeStatus)) {
			return 31L;
		}
		return 30L;

	}

}
