/*
 * Turns reported sales trades into stored rebate (fanli) records and serves rebate, invite and
 * click queries for users. addTrades is the main entry: for each trade it looks at the rows
 * already stored under the same parent trade. It then either patches those rows or calls
 * addFanliByTrade2, which resolves the buyer, picks a commission rate source, computes amount and
 * points, applies refund and debt deduction, inserts the row and then updates order tracking,
 * lottery pockets, message counters and offline settlement rows. The same calculation runs without
 * saving for the two rate-preview methods. Most other methods are thin wrappers around the DAOs,
 * plus batch jobs that repair missing user ids, export invite rewards to bills and settle
 * sale-market-route rebates page by page.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.ConfigManager;
import com.cyrirex.common.FanliAmountChangeType;
import com.cyrirex.common.FanliRealPay;
import com.cyrirex.common.FanliStatus;
import com.cyrirex.common.FanliUtils;
import com.cyrirex.common.result.Result;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.InviteDAO;
import com.cyrirex.dao.IpadItemClickLogDAO;
import com.cyrirex.dao.MmsFanliRefundDetailDAO;
import com.cyrirex.dao.OuterCodeDAO;
import com.cyrirex.dao.SaleMarketRouteLogInManagerDAO;
import com.cyrirex.dao.ScoreDAO;
import com.cyrirex.dao.TradeDAO;
import com.cyrirex.dao.UserDAO;
import com.cyrirex.dao.WalkDAO;
import com.cyrirex.domain.FanliAmountChange;
import com.cyrirex.domain.FanliCompensate;
import com.cyrirex.domain.FanliParameter;
import com.cyrirex.domain.FanliRank;
import com.cyrirex.domain.FanliTotal;
import com.cyrirex.domain.Invite;
import com.cyrirex.domain.InvitePayment;
import com.cyrirex.domain.MmsFanliRefundDetail;
import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.OrderTrackQueryParam;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.RcRefundSummary;
import com.cyrirex.domain.ShouCangItem;
import com.cyrirex.domain.Trade;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.UserTbFanliCount;
import com.cyrirex.domain.UserTitle;
import com.cyrirex.domain.bill.BillRequest;
import com.cyrirex.fanli.constant.RefundStatus;
import com.cyrirex.fanli.dao.FCMallFanliDAO;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.FanliAdj;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;
import com.cyrirex.fanli.domain.MobileUserOrder;
import com.cyrirex.fanli.domain.OfflineBalanceMatchedOrder;
import com.cyrirex.fanli.manager.FCMobileTradeManager;
import com.cyrirex.fanli.manager.FCOfflineBalanceMatchedOrderManager;
import com.cyrirex.item.common.local.ICAllBlackShopLocal;
import com.cyrirex.item.dao.ICTkItemRateDetailDAO;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.domain.TkItemRateDetail;
import com.cyrirex.item.domain.product.ProductInfo;
import com.cyrirex.item.domain.product.ProductSellerInfo;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.manager.product.ICSpiderProductManager;
import com.cyrirex.manager.BillManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.FanliAmountChangeManager;
import com.cyrirex.manager.HongbaoPointSendManager;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.MobileRechargeFanliManager;
import com.cyrirex.manager.MsgFanliManager;
import com.cyrirex.manager.NewUserPrivilegeFanliManager;
import com.cyrirex.manager.OrderTrackManager;
import com.cyrirex.manager.TradeManager;
import com.cyrirex.model.FanliRateDTO;
import com.cyrirex.model.www.ItemComponent;
import com.cyrirex.user.dao.UCUserDAO;
import com.cyrirex.user.domain.User;
import com.cyrirex.user.manager.UCUserManager;
import com.cyrirex.utils.ConcurrentUtils;
import com.cyrirex.utils.ShoppingCartFanliHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
public class TradeManagerImpl implements TradeManager {

	/**
	 * General logger; per-trade failures and the success and failure summaries of addTrades are
	 * all written to it at error level.
	 */
	private final Log log = LogFactory.getLog(TradeManagerImpl.class);
	/**
	 * Named logger that traces which rate source each of the fanli builders used for an item.
	 */
	private final Log ItemQueryLog = LogFactory.getLog("query_item_log");
	/**
	 * Named logger receiving one comma-separated line per stored rebate: final amount, amount from
	 * rate, amount from report, a fourth figure (the report amount again, or the compensated
	 * report amount in addFanliByTrade2) and the rate source tag.
	 */
	private final Log ExactRatioLog = LogFactory.getLog("exact_ratio");
	/**
	 * Named logger for the MNOTLOGIN path: operateIpadNotLogin writes [add] lines and the repair
	 * job writes [repair] lines with fanli id, user id, nick and alipay.
	 */
	private final Log IpadMnotLoginFanliLog = LogFactory.getLog("ipad_mnot_login_fanli");

	/**
	 * Dialog type keys that handleUserItem stores on a UserItem to select the message shown for a
	 * past click; callers see these string values, so keep them stable.
	 */
	private static String NO_FAN_LI_DIALOG = "noFanLi";
	private static String JHS_ITEM = "jhs";
	private static String GAO_FAN_TO_TK = "gaofanToTk";
	private static String TK_TO_TK = "tkTotk";
	private static String GAO_FAN_CHANGE = "gaoFanChange";
	private static String GAO_FAN_DOWN = "gaoFanDown";
	private static String GAO_FAN_NO_CNANGE = "gaoFanNoChange";

    /**
     * Sentinel compared against a click's tk_rate in the match type 30/32 branch of
     * addFanliByTrade2; when it matches, the fixed default rate is used instead of the click rate.
     */
    private static Integer UNKNOW_FANLI_RATE = -1;

	/**
	 * Caps for match types 30 and 32 in addFanliByTrade2: the rate-based amount is first limited
	 * to 10.0 per item and then to 50.0 for the whole trade.
	 */
	private static final double MAX_AMOUNT_FOR_NO_TK = 50.0;
	private static final double MAX_AMOUNT_PER_ITEM_FOR_NO_TK = 10.0;
	/**
	 * Default percentage for match types 30/32 without a known click rate; addFanliByTrade2
	 * converts it into a tkRate relative to tfbRate.
	 */
	private static float JHS_NOT_TK_RATE_DEF = 35.0f;

	/**
	 * Shared lock objects created by ConcurrentUtils.createArray(10); addTrades passes the trade
	 * id to ConcurrentUtils.getKeyHashLock to pick the monitor it synchronizes on, so the number
	 * of monitors stays bounded.
	 */
	private static final Object[] tradeLockArray = ConcurrentUtils.createArray(10);

	@Resource
	private TradeDAO tradeDAO;
	@Resource
	private OuterCodeDAO outerCodeDAO;
	@Resource
	private UserDAO userDAO;
	@Resource
	private WalkDAO walkDAO;
	@Resource
	private ScoreDAO scoreDAO;
	@Resource
	private MmsFanliRefundDetailDAO mmsFanliRefundDetailDAO;
	@Resource
	private FanliAmountChangeManager fanliAmountChangeManager;
	@Resource
	private ConfigManager configManager;
	@Resource
	private ItemManager itemManager;
	@Resource
	private BillManager billManager;
	@Resource
	private IpadItemClickLogDAO ipadItemClickLogDAO;
	@Resource
	private InviteDAO inviteDAO;
	@Resource
	private MsgFanliManager msgFanliManager;
	@Resource
	private SaleMarketRouteLogInManagerDAO saleMarketRouteLogInManagerDAO;
	@Resource
	private OrderTrackManager orderTrackManager;
	@Resource
	private ICTf8RateConfigManager iCTf8RateConfigManager;
	@Resource
	private ICItemManager iCItemManager;
	@Resource
	private ICItemTF8Manager iCItemTF8Manager;
	@Resource
	private ICTkItemRateDetailDAO icTkItemRateDetailDAO;
	@Resource
	private UCUserDAO uCUserDAO;
	@Resource
	private UCUserManager uCUserManager;
	@Resource
	private ICSpiderProductManager iCSpiderProductManager;
	@Resource
	private HongbaoPointSendManager hongbaoPointSendManager;
	@Resource
	private MobileRechargeFanliManager mobileRechargeFanliManager;
	@Resource
	private FCMobileTradeManager fCMobileTradeManager;
	@Resource
	private FCOfflineBalanceMatchedOrderManager fCOfflineBalanceMatchedOrderManager;
	@Resource
	private FCMallFanliDAO fCMallFanliDAO;
	@Resource
	private ICAllBlackShopLocal iCAllBlackShopLocal;
	@Resource
	private NewUserPrivilegeFanliManager newUserPrivilegeFanliManager;

	/*************************************************************************************
	 * 批量添加返利：同一父订单已存在返利时按匹配类型更新已有返利，
	 * 否则对未入库的订单新增返利
	 * @param tradeList
	 * @throws ManagerException
	 */
	@Override
	public void addTrades(List<Trade> tradeList) throws ManagerException{
		// Null or empty input is a no-op and nothing is logged.
		if(tradeList == null || tradeList.size() <= 0){
			return;
		}
		// Two running id lists written once after the loop; a trade that ends up patching an
		// existing row appears in neither list.
		StringBuilder successbsp = new StringBuilder("add success fanli: [");
		StringBuilder errorbsp = new StringBuilder("add error fanli: [");
		for (Trade trade : tradeList) {
			try {
				// The payment time selects the partition table checked for existing rows; when it
				// yields no name the main table mms.mms_fanli is used.
				String tableName = Fanli.getTableName(trade.getPaymentTime());
				if(tableName == null || tableName.equals("")) {
					tableName = "mms.mms_fanli";
				}
				// Everything from the lookup of existing rows to the insert runs under this
				// monitor, so the exists check and the insert cannot interleave with another
				// thread holding the same lock object.
				synchronized (ConcurrentUtils.getKeyHashLock(String.valueOf(trade.getTradeId()), tradeLockArray)) {
					// Rows of the whole parent trade, from the last three months or else from the
					// partition table; the helper answers every match-type and per-trade question
					// below from this list alone.
					List<Fanli> existFanlis = getFanliInMmsOrHisFanliByParentId(trade.getParentTradeId(), tableName);
					
					ShoppingCartFanliHelper cartFanliHelper = new ShoppingCartFanliHelper(existFanlis);
					
					// Decision by incoming match type. Types other than 10, 11, 20 and 30 first
					// try to patch an existing parent-level 10/11 row, then an existing type 20
					// row for this sub-trade, and skip insertion when either applies. Types 20 and
					// 30 go straight to the insert check. Types 10 and 11 refresh the trade time
					// of an existing type 20 row and still fall through to the insert check.
					if (trade.getMatchType() != 10L && trade.getMatchType() != 11L) {
						if (trade.getMatchType() != 20L && trade.getMatchType() != 30L) {
							// 同一父订单已有匹配类型10或11的返利，则用上报信息更新
							if (cartFanliHelper.containsMatchType(10L)
									|| cartFanliHelper.containsMatchType(11L)) {
								// Patches the parent-level row only when the helper reports an
								// empty outer code for this item; the returned row count is
								// ignored and the trade is not inserted either way.
								updateFromReport(trade, cartFanliHelper, 10L);
								continue;
							}
							// 该子订单已有闪购返利，则按子订单更新
							if (cartFanliHelper.containsTrade(trade.getTradeId(), 20L)) {
								// Only a flash row still lacking its trade time is updated; see
								// updateFromReportByTradeId.
								updateFromReportByTradeId(trade, cartFanliHelper, 20L);
								continue;
							}
						}
					} else if (cartFanliHelper.containsTrade(trade.getTradeId(), 20L)) {
						// 已有闪购返利，用真实交易时间覆盖
						updateTradeTimeFromOrderDetail(cartFanliHelper.findFanli(trade.getTradeId()), trade.getPaymentTime());
					}
					// Insert only when no row for this trade id exists in the parent list, the
					// main table or the partition table; the table lookup also catches a row
					// stored under a different parent id.
					if(!cartFanliHelper.containsTrade(trade.getTradeId())
							&& getFanliInMmsOrHisFanli(String.valueOf(trade.getTradeId()), tableName) == null) {
						// save is true, so the rebate is persisted together with all its follow-up
						// steps; the return value is null on this path.
						addFanliByTrade2(trade, true);
						successbsp.append(trade.getTradeId()).append(", ");
					}
				}
			} catch (Exception e2) {
				// A failing trade is logged and listed, and the loop moves on to the next trade.
				log.error("add fanli [" + trade.getTradeId() + "] fail", e2);
				errorbsp.append(trade.getTradeId()).append(", ");
			}
		}
		successbsp.append("]");
		errorbsp.append("]");
		log.error(successbsp.toString());
		log.error(errorbsp.toString());
	}

	/**
	 * Stores a rebate for a trade with no usable outer code and no user id. The buyer can only
	 * come from the parent trade (order track or an earlier rebate); otherwise the row keeps user
	 * id "0" with empty nick and alipay. Unlike addFanliByTrade2 it runs no refund, deduction,
	 * blacklist, lottery or offline settlement step.
	 */
	private void operateWhenOuterCodeEmpty(Trade trade) {
		Fanli fanli = new Fanli();
		fanli.setUserId("0");
		fanli.setUserNick("");
		fanli.setAlipay("");
		fanli.setStatus(0L);
		fanli.setItemTitle(trade.getItemTitle());
		fanli.setMatchType(3L);
		fanli.setRealPayFee(trade.getRealPayFee());
		fanli.setItemId(trade.getItemId());
		fanli.setType(configManager.getFanliType());
		fanli.setSeller(trade.getSeller());
		fanli.setPaymentTime(trade.getPaymentTime());
		fanli.setVisible(0);
		fanli.setTradeId(trade.getTradeId());
		fanli.setTradeCreateTime(trade.getTradeCreateTime());
		fanli.setTradePrice(trade.getPaymentPrice());
		fanli.setCommissionRate(trade.getRate());
		fanli.setCommission(trade.getCommission());
		fanli.setItemNum(trade.getItemNum());
		fanli.setParentTradeId(trade.getParentTradeId());
		fanli.setOuterCode(trade.getOuterCode());
		fanli.setCreateDate(trade.getCreateDate());
		fanli.setClientType(trade.getClientType());
		fanli.setRateFromOutercode(trade.getRateFromOutercode());
		fanli.setAppKey(trade.getAppkey());
		fanli.setShopTitle(trade.getShop());
		fanli.setCategoryId(trade.getCategoryId());
		fanli.setCategoryName(trade.getCategoryName());
		
		// 匹配用户
		Long userId = getUserIdByParentTradeId(trade.getParentTradeId());
		// A null result keeps the anonymous defaults set above; a user id whose account is not
		// found keeps empty nick and alipay.
		if (userId != null) {
			fanli.setUserId(String.valueOf(userId));
			User user = this.uCUserDAO.getUserById(userId);
			if (user != null) {
				fanli.setUserNick(user.getTaobaoNick());
				fanli.setAlipay(user.getAlipay());
			}
		}
		
		// Rate selection: the recharge item uses the trade's own rate scaled by
		// multiply1wLongValue; an item with an ItemTF8 record at trade creation uses that record's
		// rate and tfbRate; anything else starts from the trade rate and is overridden by the
		// latest TkItemRateDetail before trade creation when one exists.
		long tfbRate = iCTf8RateConfigManager.getCurrentCommonTf8Rate();
		long tkRate = 0;
		String tkRateFrom = "nocode";
		boolean calculateByRecord = false;
		if(trade.getItemId() != null && trade.getItemId() == configManager.getChongzhi_Init_ItemId()){
			//如果是虚拟订单，使用outcode目前rate
			tkRate = Tf8NumberUtils.multiply1wLongValue(trade.getRate());
			calculateByRecord = true;
			tkRateFrom = "mobile";
			ItemQueryLog.info("no outercode addFanliByTrade2-master item="+trade.getItemId()+";sellerId="+trade.getSeller()+";outerCode="+trade.getOuterCode());
		}else{//真的实物订单
			ItemTF8 itemTF8 = iCItemTF8Manager.getItemTF8ByItemIdWithTime(trade.getItemId(), trade.getTradeCreateTime());
			if (itemTF8 != null) {//如果有itemTF8，则使用其rate和tfbRate
				// The ItemTF8 rate is multiplied by 100 before it enters the shared amount formula
				// below.
				tkRate = (long)(itemTF8.getRate() * 100);
				tfbRate = itemTF8.getTfbRate();
				calculateByRecord = true;
				tkRateFrom = "tf8";
				// The ItemTF8 record id is kept in the realName field of the rebate.
				fanli.setRealName(String.valueOf(itemTF8.getId()));
				ItemQueryLog.info("no outercode addFanliByTrade2-itemTF8 item="+trade.getItemId()+";sellerId="+trade.getSeller()+";outerCode="+trade.getOuterCode());
			} 
			else{//没有ItemTF8，使用历史表中的比例
				tkRate = Tf8NumberUtils.multiply1wLongValue(trade.getRate());
				ItemQueryLog.error("no outercode addFanliByTrade2-TkItemRate start");
				TkItemRateDetail tkItemRate = icTkItemRateDetailDAO.getLatestTkItemRateDetailBeforeDateByItemId(
						trade.getItemId(), trade.getTradeCreateTime(), 15);
				if(tkItemRate != null){
					ItemQueryLog.error("no outercode addFanliByTrade2-TkItemRate tk item rate id:"
										+tkItemRate.getId());
					tkRate = tkItemRate.getRate();
				}
			}
		}
		// minAmount comes from the rate, maxAmount from the reported commission. Example: tkRate
		// 500, realPayFee 100.0 and tfbRate 8000 give 500*100*8000/100000000 = 4.0; a commission
		// of 5.0 with the same tfbRate gives 5.0*8000/10000 = 4.0.
		double minAmount = Tf8NumberUtils.round(tkRate*trade.getRealPayFee()*tfbRate/100000000);
		double maxAmount = Tf8NumberUtils.round(trade.getCommission()*tfbRate/10000);
		// With a recorded rate the rate amount wins whenever it is positive; otherwise the smaller
		// of the two is paid, falling back to the report amount when the rate amount is zero.
		// Example: min 5.0 and max 4.0 give 5.0 with a recorded rate and 4.0 otherwise; min 0
		// gives 4.0 in both cases.
		if(calculateByRecord) {
			fanli.setAmount(minAmount > 0 ? minAmount : maxAmount);
		} else {
			fanli.setAmount(minAmount == 0 ? maxAmount : (minAmount < maxAmount ? minAmount : maxAmount));
		}
		fanli.setAdjAmount(0.0F);
		fanli.setAmountFromRate(minAmount);
		fanli.setAmountFromReport(maxAmount);
		fanli.setRate(tkRate);
		// Points are the amount in hundredths. A positive amount that rounds to zero points is
		// raised to 0.01 and one point, so 0.004 becomes 0.01 and 1; a zero amount keeps zero
		// points.
		long point = Math.round(fanli.getAmount() * 100);
		if (0 < fanli.getAmount() && 0 <= point && point < 1) {
			fanli.setAmount(0.01);
			point = 1;
		}
		fanli.setPoint(point);
		// The report amount is logged twice because this path has no separate compensated report
		// amount.
		ExactRatioLog.error(fanli.getAmount().floatValue() + "," + 
				fanli.getAmountFromRate().floatValue() + "," + 
				fanli.getAmountFromReport().floatValue() + "," + 
				fanli.getAmountFromReport().floatValue() + "," + tkRateFrom);

		// The message create counter is bumped only when the stored user id is all digits;
		// afterwards the order tracks for this parent trade and item are closed.
		tradeDAO.addFanli(fanli);
		if (NumberUtils.isDigits(fanli.getUserId())) {
			msgFanliManager.addOrIncreaseCreateNum(Long.parseLong(fanli.getUserId()));
		}
		syncOrderTrackStatus(fanli);
	}

	/**
	 * True only when the list is non-empty and every entry carries the same user id as the first
	 * entry; null or empty input gives false, so a missing or ambiguous click match never supplies
	 * an outer code.
	 */
	private boolean checkSameUser(List<UserItem> userItemList) {
		if(userItemList != null && userItemList.size() > 0) {
			String user_id = null;
			for(UserItem ui : userItemList) {
				if(Tf8StringUtils.isEmpty(user_id)){
					user_id = ui.getUser_id();
				}
				if(!user_id.equals(ui.getUser_id())){
					return false;
				}
			}
		} else{
			return false;
		}
		return true;
	}

	/**
	 * Builds one rebate from a trade. With save true it stores the row, runs every follow-up step
	 * and returns null. With save false it returns the computed rebate before refund handling and
	 * the insert, and the rate-preview methods read amount, points and pay fee from it. Paths
	 * handed to operateWhenOuterCodeEmpty or operateIpadNotLogin, and the compensation branch when
	 * not saving, return null.
	 */
	private Fanli addFanliByTrade2(Trade trade, boolean save){
		ItemQueryLog.info("addFanliByTrade2 item="+trade.getItemId()+",outerCode="+trade.getOuterCode());
		boolean isEmptyOuterCode = false;
		// A missing user id is filled from the parent trade first, because the outer-code recovery
		// below branches on whether a user is known.
		if (trade.getUserId() <= 0) {
			Long userId = this.getUserIdByParentTradeId(trade.getParentTradeId());
			if (userId != null) {
				trade.setUserId(userId);
			}
		}
		// Known user but blank or flash_code outer code: adopt the code of that user's click on
		// this item at trade creation time, provided that click carries a positive tk_rate.
		if(trade.getUserId() > 0 && (Tf8StringUtils.isBlank(trade.getOuterCode()) || "flash_code".equals(trade.getOuterCode()))){
			// 针对有userid但是没有outercode的订单 寻找有效的code
			UserItem userItem = userDAO.queryUserItemByUidAndIid(trade.getUserId(), trade.getItemId(), trade.getTradeCreateTime());
			if(userItem != null && userItem.getTk_rate() > 0){
				trade.setOuterCode(userItem.getCode());
			}
		}else if(Tf8StringUtils.isEmpty(trade.getOuterCode()) || "0".equals(trade.getOuterCode())){
			// No user and no code ("0" counts as none): try to recover the clicker from the trade
			// id digits.
			isEmptyOuterCode = true;
			ItemQueryLog.error("addFanliByTrade2 补填outerCode stat.");
			String tradeIdStr = String.valueOf(trade.getTradeId());
			// Digit pairs taken from the trade id: for an id ending 5634, lastUserId is "56" and
			// lastFourUserId is "3456"; the click lookup and the later user checks compare against
			// this swapped order.
			String lastUserId = tradeIdStr.substring(tradeIdStr.length() - 4, tradeIdStr.length() - 2);
			String lastFourUserId = tradeIdStr.substring(tradeIdStr.length() - 2, tradeIdStr.length()) + lastUserId;
			// Non-numeric pairs skip the lookup; the code is adopted only when every matching
			// click belongs to one user.
			if(lastUserId.matches("[0-9]+")){
				List<UserItem> userItemList = userDAO.getUserItemByItemIdAndVisitTime(
						trade.getItemId(), lastUserId, trade.getTradeCreateTime(), lastFourUserId);
				if(checkSameUser(userItemList)){
					// The logged outer code is still the value before adoption.
					ItemQueryLog.error("addFanliByTrade2 补填outerCode success. outerCode=["
							+ trade.getOuterCode()+"], tradeId=["+tradeIdStr+"]");
					trade.setOuterCode(userItemList.get(0).getCode());
					isEmptyOuterCode = false;
				}
			}
		}
		// Still anonymous: an unrecovered or NULLCODE code goes to operateWhenOuterCodeEmpty, a
		// MNOTLOGIN code to operateIpadNotLogin; both store their own row and this method returns
		// null.
		if(trade.getUserId() == 0){
			if(isEmptyOuterCode || trade.getOuterCode().indexOf("NULLCODE") >= 0){
				operateWhenOuterCodeEmpty(trade);
				return null;
			}else if(isEmptyOuterCode || trade.getOuterCode().equals("MNOTLOGIN")){
				operateIpadNotLogin(trade);
				return null;
			}
		}
		// Main path: copy the trade fields. Match type starts at 3, becomes 1 once a user or click
		// is confirmed, and is then overwritten by the trade's own type for the types listed
		// further down.
		Fanli fanli = new Fanli();
		fanli.setTradeId(trade.getTradeId());
		fanli.setTradeCreateTime(trade.getTradeCreateTime());
		fanli.setRealPayFee(trade.getRealPayFee());
		fanli.setSeller(trade.getSeller());
		fanli.setPaymentTime(trade.getPaymentTime());
		fanli.setVisible(0);
		fanli.setTradePrice(trade.getPaymentPrice());
		fanli.setCommissionRate(trade.getRate());
		fanli.setCommission(trade.getCommission());
		fanli.setItemNum(trade.getItemNum());
		fanli.setParentTradeId(trade.getParentTradeId());
		fanli.setOuterCode(trade.getOuterCode());
		fanli.setCreateDate(trade.getCreateDate());
		fanli.setClientType(trade.getClientType());
		fanli.setRateFromOutercode(trade.getRateFromOutercode());
		fanli.setItemId(trade.getItemId());
		fanli.setItemTitle(trade.getItemTitle());
		fanli.setMatchType(3L);
		fanli.setPage("");
		fanli.setAppKey(trade.getAppkey());
        fanli.setShopTitle(trade.getShop());
        fanli.setCategoryId(trade.getCategoryId());
        fanli.setCategoryName(trade.getCategoryName());
		fanli.setUserId(String.valueOf(trade.getUserId()));
		fanli.setUserNick("");
		fanli.setAlipay("");
		// Click looked up by outer code; title-search records are consulted only when no click
		// matches.
		UserItem userItem = getUserItemByOutcode(trade.getOuterCode());
		UserTitle userTitle = null;
		if(userItem == null) {
			userTitle = getUserTitleByOutcode(trade.getOuterCode());
		}
		// Order of buyer sources when the trade has no user: the click's user, then the title
		// record's positive user id, then the id decoded from the outer code, else "0".
		if (trade.getUserId() == 0) {
			if (userItem != null && userItem.getUser_id() != null) {
				fanli.setUserId(userItem.getUser_id());
				ItemQueryLog.error("addFanliByTrade2-getUserItemByOutcode not null. item="
						+ trade.getItemId() + ";sellerId=" + trade.getSeller() + ";outerCode=" + trade.getOuterCode());
			} else if (userTitle != null && userTitle.getUserId() != null && userTitle.getUserId() > 0) {
				fanli.setUserId(String.valueOf(userTitle.getUserId()));
				ItemQueryLog.error("addFanliByTrade2-getUserItemByOutcode not null. item="
						+ trade.getItemId() + ";sellerId=" + trade.getSeller() + ";outerCode=" + trade.getOuterCode());
			} else{
				long decodedUserId = outerCodeDAO.decodeOuterCodeForMaster(trade.getOuterCode());
				fanli.setUserId(decodedUserId > 0 ? String.valueOf(decodedUserId) : "0");
				ItemQueryLog.error("addFanliByTrade2-getUserItemByOutcode is null. item="
						+ trade.getItemId() + ";sellerId=" + trade.getSeller() + ";outerCode=" + trade.getOuterCode());
			}
		}
		// A user found in the user store supplies nick and alipay and marks the match as type 1;
		// an unknown id keeps empty nick and alipay.
		if (!fanli.getUserId().equals("0")) {
            User user = uCUserDAO.getUserById(Long.valueOf(fanli.getUserId()));
            if (user != null) {
                fanli.setUserNick(user.getTaobaoNick());
                fanli.setAlipay(user.getAlipay());
                fanli.setMatchType(1L);
            }
        }
        fanli.setStatus(0L);// 等待
		// Cross-check the resolved user against the trade id digits. uid is the user id
		// left-padded with zeros and cut to its last four characters, so "12" becomes "0012" and
		// "123456" becomes "3456"; it must equal the trade id's last two digits followed by the
		// two before them, which for a trade id ending 5634 is "3456".
		if (Long.valueOf(fanli.getUserId()) > 0) {
			String tid = String.valueOf(trade.getTradeId());
			String uid = ("0000" + fanli.getUserId()).substring(fanli.getUserId().length());
			if (!uid.substring(uid.length() - 4).equals(tid.substring(tid.length() - 2) + tid.substring(tid.length() - 4, tid.length() - 2))) {
				// On a mismatch the parent trade's user replaces the resolved one when known; the
				// match type set earlier stays as it was.
				Long userId = this.getUserIdByParentTradeId(trade.getParentTradeId());
				if (userId != null) {
					fanli.setUserId(String.valueOf(userId));
					User user = uCUserDAO.getUserById(Long.valueOf(fanli.getUserId()));
					if (user != null) {
						fanli.setUserNick(user.getTaobaoNick());
						fanli.setAlipay(user.getAlipay());
					} else {
						fanli.setUserNick("");
						fanli.setAlipay("");
					}
					fanli.setStatus(0L);// 等待
				}
			}else if (userItem != null && !Tf8StringUtils.isBlank(userItem.getNick()) && 
					 !Tf8StringUtils.trimWhitespace(userItem.getNick()).equalsIgnoreCase(trade
							.getSeller()) && !"0000-00-00".equals(userItem.getNick())) {
				// Digits agree, but the click's nick is non-blank, is not "0000-00-00" and differs
				// from the trade's seller ignoring case and surrounding whitespace: the rebate is
				// held at status 52. An ItemTF8 record found below resets it to 0.
				fanli.setStatus(52L);
			}
		}
		// Rate sources for physical items in priority order: ItemTF8 record (tf8), the user's
		// click with positive tk_rate (own), the latest historical TkItemRateDetail (other), and
		// nothing (nofind, where tkRate stays 0 so only the report amount counts). The recharge
		// item always uses the trade's own rate.
		long tfbRate = iCTf8RateConfigManager.getCurrentCommonTf8Rate();
		long tkRate = 0;
		String tkRateFrom = "other";
		boolean calculateByRecord = false;
		boolean needFanliCompensate = false;
		UserItem ui = null;
		ItemTF8 itemTF8 = null;
		if(trade.getItemId() != null && trade.getItemId() == configManager.getChongzhi_Init_ItemId()){
			//如果是虚拟订单，使用outcode目前rate
			tkRate = Tf8NumberUtils.multiply1wLongValue(trade.getRate());
			calculateByRecord = true;
			tkRateFrom = "mobile";
			ItemQueryLog.info("addFanliByTrade2-master item="+trade.getItemId()+";sellerId="+trade.getSeller()+";outerCode="+trade.getOuterCode());
		}else{//真的实物订单
			ui = getUserItemByTrade(trade.getItemId(), trade.getOuterCode(), trade.getTradeCreateTime());//user_items查当前点击
			itemTF8 = iCItemTF8Manager.getItemTF8ByItemIdWithTime(trade.getItemId(), trade.getTradeCreateTime());//查当前高返
			if (itemTF8 != null) {//如果是当前高返，则使用高返目前rate和tfbRate
				tkRate = (long)(itemTF8.getRate() * 100);
				tfbRate = itemTF8.getTfbRate();
				calculateByRecord = true;
				tkRateFrom = "tf8";
				fanli.setRealName(String.valueOf(itemTF8.getId()));
				if(ObjectUtils.equals(fanli.getStatus(), 52L)) {
					fanli.setStatus(0L);
				}
				ItemQueryLog.info("addFanliByTrade2-itemTF8 item="+trade.getItemId()+";sellerId="+trade.getSeller()+";outerCode="+trade.getOuterCode());
			} else if (ui != null && ui.getTk_rate() > 0) {// 有点击，则使用点击中的rate及评率
				tfbRate = ui.getTfbRate();
				tkRate = ui.getTk_rate();
				// A click rate counts as recorded when its rateFrom is 1 or 12 or the trade's
				// match type is 30 to 33; otherwise the smaller of rate and report amount is paid,
				// and needFanliCompensate lets the difference be topped up.
				calculateByRecord = (ui.getRateFrom() == 1 || ui.getRateFrom() == 12);
				calculateByRecord = calculateByRecord || ObjectUtils.equals(trade.getMatchType(), 30L) || ObjectUtils.equals(trade.getMatchType(), 31L) || ObjectUtils.equals(trade.getMatchType(), 32L)
						|| ObjectUtils.equals(trade.getMatchType(), 33L);
				tkRateFrom = "own";
				needFanliCompensate = true;
				ItemQueryLog.info("addFanliByTrade2 item="+trade.getItemId()+";sellerId="+trade.getSeller()+";outerCode="+trade.getOuterCode()+";rateFrom="+ui.getRateFrom());
			} else {//都没有，则使用历史表中的rate，如果有
				// In the history branch the title record's positive tfbRate replaces the common
				// one; in the nofind branch the outer-code click's tfbRate is used only when that
				// click is for the same item.
				if(userTitle != null && userTitle.getTfbRate() > 0) {
					tfbRate = userTitle.getTfbRate();
				}
				ItemQueryLog.error("no user Item addFanliByTrade2-TkItemRate start");
				TkItemRateDetail tkItemRate = icTkItemRateDetailDAO.getLatestTkItemRateDetailBeforeDateByItemId(
						trade.getItemId(), trade.getTradeCreateTime(), 15);
				if(tkItemRate != null){
					ItemQueryLog.error("no user Item addFanliByTrade2-TkItemRate id:"+tkItemRate.getRate());
					tkRate = tkItemRate.getRate();
					tkRateFrom = "other";
					ItemQueryLog.info("addFanliByTrade2 item="+trade.getItemId()+";sellerId="+trade.getSeller()+";outerCode="+trade.getOuterCode()+";rateFrom=RATE_FROM_HISTORY");
				}else{
					if(userItem != null && userItem.getTfbRate() > 0 && Long.parseLong(userItem.getItem_id()) == trade.getItemId()) {
						tfbRate = userItem.getTfbRate();
					}
					tkRateFrom = "nofind";
					ItemQueryLog.info("addFanliByTrade2 item="+trade.getItemId()+";sellerId="+trade.getSeller()+";outerCode="+trade.getOuterCode()+";rateFrom=RATE_FROM_API");
				}
			}
			//获取userItem的page 给红包
			//获取titlePage的page 
            if (userTitle != null) {
                // Page comes from the title record first, else the item click, else the outer-code
                // click; the match type becomes 1 only for a title record or an item click.
                fanli.setPage(userTitle.getPage());
            }else if(ui != null || userItem != null){
                fanli.setPage((ui == null ? userItem : ui).getPage());
            }
            if(userTitle != null || ui != null){
                fanli.setMatchType(1L);
            }
		}
		
		// Match types 30 and 32 without a known click rate get the default percentage. The cast
		// applies to the constant before the long division, so tfbRate 8000 gives 35 * 10000 /
		// 8000 = 43 after truncation, and a tfbRate of 0 throws ArithmeticException. These rates
		// count as recorded.
		if (30L == trade.getMatchType() || 32L == trade.getMatchType()) {
		    // 比例未知时使用默认比例
            if (ui == null || UNKNOW_FANLI_RATE.equals(ui.getTk_rate())) {
                tkRate = (long) JHS_NOT_TK_RATE_DEF * 10000L / tfbRate;
                calculateByRecord = true;
            }
		}
		
		// The trade's own match type overrides the computed one for the listed types; 10 and 11
		// drop the outer code, and 20 stores the flash_code marker.
		if(trade.getMatchType() == 10L){
			fanli.setMatchType(10L);
			fanli.setOuterCode(null);
		}
		if(trade.getMatchType() == 11L){
			fanli.setMatchType(11L);
			fanli.setOuterCode(null);
		}
		if(trade.getMatchType() == 20L){
			//闪购需要特殊标记
			fanli.setMatchType(20L);
			fanli.setOuterCode("flash_code");
		}
		if(trade.getMatchType() == 30L){
			fanli.setMatchType(30L);
		}
		if(trade.getMatchType() == 32L){
			fanli.setMatchType(32L);
		}
		if(trade.getMatchType() == 33L){
			fanli.setMatchType(33L);
		}
		if (trade.getMatchType() == 41L) {
			fanli.setMatchType(41L);
		}

		double amountFromClickRate = 0;
		double amountFromReport = 0;
		// Same formula as the other builders: tkRate 500, realPayFee 100.0 and tfbRate 8000 give
		// 4.0.
		amountFromClickRate = Tf8NumberUtils.round(tkRate*trade.getRealPayFee()*tfbRate/100000000);
		// 限制单件及单笔返利金额上限
		if (32L == fanli.getMatchType() || 30L == fanli.getMatchType()) {
		    // Example for the caps: 36.0 over 3 items is 12.0 each, capped to 10.0 for a total of
		    // 30.0; 90.0 over 6 items is 15.0 each, giving 60.0, which the total cap lowers to
		    // 50.0.
		    double singleItemFanli = Tf8NumberUtils.roundDouble(amountFromClickRate / fanli.getItemNum());
            if (singleItemFanli > MAX_AMOUNT_PER_ITEM_FOR_NO_TK) {
                singleItemFanli = MAX_AMOUNT_PER_ITEM_FOR_NO_TK;
                amountFromClickRate = Tf8NumberUtils.roundDouble(singleItemFanli * fanli.getItemNum());
            }
            if (amountFromClickRate > MAX_AMOUNT_FOR_NO_TK) {
                amountFromClickRate = MAX_AMOUNT_FOR_NO_TK;
            }
		}
		// A positive commission whose report amount rounds to zero is raised to 0.01 when tfbRate
		// is positive, so the report fallback pays at least one cent for a commissioned trade.
		amountFromReport = Tf8NumberUtils.round(trade.getCommission()*tfbRate/10000);
		if(amountFromReport == 0 && trade.getCommission() > 0 && tfbRate > 0) {
			amountFromReport = 0.01;
		}
		// Starts equal to the report amount and becomes the rate amount only after a compensation
		// is accepted.
		double adjAmountFromReport = amountFromReport;
		
		// Compensation applies only to an unrecorded click rate whose amount exceeds a positive
		// report amount. Example: rate amount 5.00 and report amount 3.20 give a 1.80 difference;
		// if addAdjFanliForTradeAndUser accepts it the rebate is 5.00, otherwise min(5.00, 3.20) =
		// 3.20. A preview returns null here before any limit is consumed.
		if (needFanliCompensate && !calculateByRecord && amountFromClickRate > 0 && amountFromReport > 0 && amountFromClickRate > amountFromReport) {	
			// 如果判断为淘宝客来源并且应该使用上报比例的订单，在点击比例大于上报比例时候 需要存储差值数据到单独的FanliCompensate表中用作商业结算
			ItemQueryLog.error("[REPORT_TFB_RATE_ADJ]tradeId="+trade.getTradeId()+";itemId="+trade.getItemId()+";amountFromRate="
					+((Double)amountFromClickRate).floatValue() + ";amountFromReport="
					+((Double)amountFromReport).floatValue() + ";adjAmountFromReport="+((Double)adjAmountFromReport).floatValue());
			double adjAmount = Tf8NumberUtils.subtractDoubleValue(amountFromClickRate, amountFromReport);
			if (!save) {
			    return null;
			}
			// The user id string is parsed here, so it has to be numeric at this point.
			boolean adjResult = addAdjFanliForTradeAndUser(trade, Long.parseLong(fanli.getUserId()), adjAmount);
			if (adjResult) {
			    adjAmountFromReport = amountFromClickRate;
			}
		}
		double amountTotal = 0.0;
		// Final amount: a recorded rate pays the rate amount when positive, else the report
		// amount; otherwise the smaller of the rate amount and the possibly compensated report
		// amount is paid, or the report amount when the rate amount is zero.
		if(calculateByRecord) {
			amountTotal = amountFromClickRate > 0 ? amountFromClickRate : amountFromReport;
		}else {
		    amountTotal = amountFromClickRate == 0 ? amountFromReport : Math.min(amountFromClickRate, adjAmountFromReport);
		}

		// Set before the recharge and new-user privilege managers receive the rebate; points are
		// computed only after them, so any amount they set is what the points reflect.
		fanli.setAmount(amountTotal);
		fanli.setAdjAmount((float)0.0);
		
		//判断是否是营销类分摊金额的订单，如是就分摊金额
		mobileRechargeFanliManager.updateFanliForMobileRecharge(fanli, save);
		
		//判断是新人特权订单
		newUserPrivilegeFanliManager.updateFanliForNewUserPrivilege(fanli);
		
		// A zero rate is replaced by the trade's reported rate only for the stored rate field; the
		// amount was already computed with the original value.
		if(tkRate == 0){
			tkRate = Tf8NumberUtils.multiply1wLongValue(trade.getRate());
		}
		long point = Math.round(fanli.getAmount() * 100);
		if (0 < fanli.getAmount() && 0 <= point && point < 1) {
			fanli.setAmount(0.01);
			point = 1;
		}
		fanli.setPoint(point);
		fanli.setType(configManager.getFanliType());
		fanli.setAmountFromRate(amountFromClickRate);
		fanli.setAmountFromReport(amountFromReport);// 重写交易上报金额，用于计算金额差值
		fanli.setRate(tkRate);

		// Blacklisted sellers keep their row but with zero amount, points and commission; this
		// runs after the point rounding, so the 0.01 minimum does not apply.
		if (isBlackShop(trade.getSeller())) {
			fanli.setAmount(0.0);
			fanli.setPoint(0L);
			fanli.setCommission(0.0F);
		}
		
		// Preview callers stop here, before refund handling and any insert.
		if (!save) {
		    return fanli;
		}
		
		// 处理退货
		this.dealFanliForRefundAndDeduction(fanli);
		
		// Refund and deduction have run before this line, so the status and visible value they set
		// are stored with the row.
		ExactRatioLog.error(fanli.getAmount().floatValue() + "," + 
				fanli.getAmountFromRate().floatValue() + "," + 
				fanli.getAmountFromReport().floatValue() + "," + 
				((Double)adjAmountFromReport).floatValue() + "," + tkRateFrom);
		
		// After the insert: lock the lottery pocket, bump the message counter only for a numeric
		// user not hidden by FanliUtils.isUserInvisible, close order tracks, and record offline
		// settlement; an offline failure is logged without undoing the insert.
		tradeDAO.addFanli(fanli);
		
		// 锁定红包
		hongbaoPointSendManager.lockLotteryPocket(fanli);
		
		if (NumberUtils.isDigits(fanli.getUserId()) && !FanliUtils.isUserInvisible(fanli)) {
			msgFanliManager.addOrIncreaseCreateNum(Long.parseLong(fanli.getUserId()));
		}
		
		syncOrderTrackStatus(fanli);
		try {
			dealOfflineMatchedOrder(itemTF8, ui, fanli, tfbRate);
		} catch (Exception e) {
			log.error("填充线下结算信息异常", e);
		}
		return null;
	}

	/**
	 * Adds an offline settlement row when the ItemTF8 corporate type is "线下结算" or the matched
	 * click has rateFrom 14. The click's visit time replaces the trade creation time as matched
	 * click time, and for match types 1, 10 and 11 the commission rate is stored as an integer in
	 * ten-thousandths, so 0.05 becomes 500.
	 */
	private void dealOfflineMatchedOrder(ItemTF8 itemTF8, UserItem ui, Fanli fanli, long tfbRate) {
		if ((itemTF8 != null && "线下结算".equals(itemTF8.getCorporateType()))
				|| (ui != null && 14 == ui.getRateFrom())) {
			// 填充线下结算订单信息 
			OfflineBalanceMatchedOrder offlineBalanceMatchedOrder = buildOfflineBalanceMatchedOrder(fanli);
			offlineBalanceMatchedOrder.setStatus(2);
			if (ui != null) {
				offlineBalanceMatchedOrder.setMatchedClickTime(ui.getVisit_time());
			}
			
			if (1L == fanli.getMatchType() 
					|| 10L == fanli.getMatchType()
					|| 11L == fanli.getMatchType()) {
				offlineBalanceMatchedOrder.setIncomeRate((int)(fanli.getCommissionRate() * 10000));
			}
			fCOfflineBalanceMatchedOrderManager.addOfflineBalanceMatchedOrder(offlineBalanceMatchedOrder);
		}
	}

	/**
	 * Copies trade fields from the rebate into a new offline order; the user id string must be
	 * numeric for Long.valueOf.
	 */
	private OfflineBalanceMatchedOrder buildOfflineBalanceMatchedOrder(Fanli fanli) {
		OfflineBalanceMatchedOrder order = new OfflineBalanceMatchedOrder();
		
		order.setItemId(fanli.getItemId());
		order.setMatchedClickTime(fanli.getTradeCreateTime()); 
		order.setMatchedOuterCode(fanli.getOuterCode());
		order.setParentTradeId(fanli.getParentTradeId());
		order.setPayAmount(fanli.getRealPayFee());
		order.setPayCount(fanli.getItemNum().intValue());
		order.setRealPrice(fanli.getTradePrice());
		order.setSellerNick(fanli.getSeller());
		order.setTradeId(fanli.getTradeId());
		order.setTradeTime(fanli.getTradeCreateTime());
		order.setUserId(Long.valueOf(fanli.getUserId()));
		
		return order;
	}
	
	/**
	 * Marks every order track of the parent trade that has the rebate's item as status -1 and,
	 * when the parent's mobile order has ext1 "1", sets that order's status to "0".
	 */
	private void syncOrderTrackStatus(Fanli fanli) {
		// 同步订单跟踪信息
		OrderTrackQueryParam orderTrackQueryParam = new OrderTrackQueryParam();
		orderTrackQueryParam.setParentId(fanli.getParentTradeId());
		List<OrderTrack> orderTrackList = orderTrackManager.queryOrderTrackByParam(orderTrackQueryParam);
		if (CollectionUtils.isNotEmpty(orderTrackList)) {
			for (OrderTrack orderTrack : orderTrackList) {
				if (fanli.getItemId().equals(orderTrack.getItemId())) {
					orderTrack.setStatus(-1);
					orderTrackManager.updateOrderTrack(orderTrack);
				}
			}
		}
		
		// 移动查询订单处理
		long parentTradeId = fanli.getParentTradeId();
		MobileUserOrder mobileUserOrder = this.fCMobileTradeManager.getMobileUserOrderbyParentId(parentTradeId);
		if (mobileUserOrder != null && "1".equals(mobileUserOrder.getExt1())) {
			this.fCMobileTradeManager.updateStatusByParentTradeId(parentTradeId, "0");
		}
	}
	
	/**
	 * Buyer lookup for a parent trade: the first order track's user id wins even if that value is
	 * null; otherwise the first rebate of the last three months with this parent id, a status
	 * other than 51 and a user id other than "0". Returns null when neither exists.
	 */
	private Long getUserIdByParentTradeId(long parentTradeId) {
		OrderTrackQueryParam orderTrackQueryParam = new OrderTrackQueryParam();
		orderTrackQueryParam.setParentId(parentTradeId);
		List<OrderTrack> orderTrackList = orderTrackManager.queryOrderTrackByParam(orderTrackQueryParam);
		if (CollectionUtils.isNotEmpty(orderTrackList)) {
			return orderTrackList.get(0).getUserId();
		}
		
		List<Fanli> fanliList = tradeDAO.getFanliByParentIdInLast3Month(parentTradeId);
		if (CollectionUtils.isNotEmpty(fanliList)) {
			for (Fanli fanli : fanliList) {
				if (fanli.getParentTradeId() == parentTradeId 
						&& fanli.getStatus() != 51L 
						&& fanli.getUserId() != null
						&& fanli.getUserId().equals("0") == false) {
					return Long.valueOf(fanli.getUserId());
				}
			}
		}
		
		return null;
	}
	
	private void dealFanliAmountForSaleMarketRoute(Fanli fanli) {
		// 计算单个的返利价
		long itemNum = (fanli.getItemNum() != null && fanli.getItemNum() >= 1 ? fanli.getItemNum() : 1);
		float price = (float)(fanli.getRealPayFee()/itemNum);
		float fanliSingle = (float)(fanli.getAmount() / itemNum);
		
		float adjAmount = (float)(fanli.getAdjAmount() + price - fanliSingle - 1);
		adjAmount = adjAmount < 0 ? 0 : adjAmount;
		double newAmount = fanli.getAmount() + adjAmount;
		
		fanli.setAmount(newAmount);
		fanli.setAdjAmount(adjAmount);
	}
	
	/**
	 * Skips rebates with status 51 or 301, rebates FanliUtils classifies as JHS, and anonymous
	 * rebates. Refund must run before deduction because dealDeduction sums the Refund changes and
	 * checks the status 17 that dealRefund may have just set.
	 */
	private void dealFanliForRefundAndDeduction(Fanli fanli) {
		if (fanli.getStatus() == 51L 
				|| fanli.getStatus() == 301L
				|| FanliUtils.isJHSFanli(fanli)) {
			return;
		}
		
		if (Tf8StringUtils.isBlank(fanli.getUserId()) || "0".equals(fanli.getUserId())) {
			return;
		}
		
		// 先处理退货，再处理抵扣
		dealRefund(fanli);
		
		dealDeduction(fanli);
	}
	
	/**
	 * Offsets a negative refund balance of the user against this rebate. Refund changes for the
	 * trade are negative, so amount plus their sum is what remains; a remainder of zero ends the
	 * step.
	 */
	private void dealDeduction(Fanli fanli) {
	    if (fanli.getStatus() == 17L) {
	        return;
	    }
		// 如果用户有存在余额不足的情况，需要进行抵扣
		List<FanliAmountChange> existsRefund = fanliAmountChangeManager.getFanliAmountChangeByTypeAndTradeId(FanliAmountChangeType.Refund.getType()
										, fanli.getTradeId());
		double totalRefundAmount = 0;
		for (FanliAmountChange refundDetail : existsRefund) {
			totalRefundAmount += refundDetail.getChangeAmount();
		}
		totalRefundAmount = Tf8NumberUtils.roundDouble(totalRefundAmount);
		if (Tf8NumberUtils.roundDouble(totalRefundAmount + fanli.getAmount()) == 0.0) {
		    return;
		}
		RcRefundSummary summary = mmsFanliRefundDetailDAO.getRefundSummaryByUserId(Long.parseLong(fanli.getUserId()));
		// Example: amount 5.00 with refunds of -1.00 leaves 4.00. With balance -3.00, 4.00 - 3.00
		// is positive, so a DiKou change of -3.00 is recorded and 3.00 is passed for fl9 and
		// balance. With balance -6.00 the whole 4.00 is taken: status 10, change -4.00, and 4.00
		// passed for fl10 and balance.
		if (summary != null && summary.getBalance() != null && summary.getBalance() < 0) {
			Double fanliAmount = fanli.getAmount() + totalRefundAmount;
			if (Tf8NumberUtils.roundDouble(fanliAmount + summary.getBalance()) > 0) {
				// 部分抵扣
				FanliAmountChange flac = new FanliAmountChange();
				// The rebate's own amount is left unchanged; the deduction is carried by the
				// amount change row and the refund summary columns.
				flac.setUserId(Long.parseLong(fanli.getUserId()));
				flac.setTradeId(fanli.getTradeId());
				flac.setBusinessId(0L);
				flac.setChangeAmount(Tf8NumberUtils.roundDouble(summary.getBalance()));
				flac.setChangeType(FanliAmountChangeType.DiKou.getType());
				fanliAmountChangeManager.addFanliAmountChange(flac);
				
				RcRefundSummary newSummary = new RcRefundSummary();
				newSummary.setUserId(Long.parseLong(fanli.getUserId()));
				// 注意使用负数
				newSummary.setFl9(-summary.getBalance());
				newSummary.setBalance(-summary.getBalance());
				mmsFanliRefundDetailDAO.addColumnValueForRefundSummary(newSummary);
			} else {
				// 全部抵扣
				fanli.setStatus(10L);
				FanliAmountChange flac = new FanliAmountChange();
				flac.setUserId(Long.parseLong(fanli.getUserId()));
				flac.setTradeId(fanli.getTradeId());
				flac.setBusinessId(0L);
				flac.setChangeAmount(Tf8NumberUtils.roundDouble(fanliAmount * -1));
				flac.setChangeType(FanliAmountChangeType.DiKou.getType());
				fanliAmountChangeManager.addFanliAmountChange(flac);
				
				RcRefundSummary newSummary = new RcRefundSummary();
				newSummary.setUserId(Long.parseLong(fanli.getUserId()));
				// 注意使用正数
				newSummary.setFl10(fanliAmount);
				newSummary.setBalance(fanliAmount);
				mmsFanliRefundDetailDAO.addColumnValueForRefundSummary(newSummary);
			}
		}
	}
	
	/**
	 * A successful refund already synced (FANLI_SYNC_STATUS_UPDATED) records the refunded rebate
	 * as a negative Refund change, stores it in cents in the visible field (2.35 becomes 235) and
	 * sets status 13 when the refunded pay fee covers the rebate's pay fee. A refund still being
	 * created, while the rebate waits at status 0 with sync status CREATING, parks the rebate at
	 * status 17.
	 */
	private void dealRefund(Fanli fanli) {
		// 处理退货部分，如果是部分退，对于连带关系的处理
		MmsFanliRefundDetail refund = mmsFanliRefundDetailDAO.getMmsFanliRefundDetailByTradeId(fanli.getTradeId());
		if(refund != null && RefundStatus.isSuccess(refund.getRefundStatus())
				&& MmsFanliRefundDetail.FANLI_SYNC_STATUS_UPDATED.equals(refund.getFanliSyncStatus())) {
			double changedAmount = FanliUtils.getRefundFanliAmount(fanli, refund);
			// Nothing to subtract: no change row and no status change.
			if (changedAmount <= 0) {
				return;
			}
			
			// 以分为单位记录退款金额
			fanli.setVisible((int) Math.round(changedAmount * 100));
			
			if (refund.getRealPayFee() >= fanli.getRealPayFee()) {
				// 全部退回
				fanli.setStatus(13L);
			}
			FanliAmountChange flac = new FanliAmountChange();
			flac.setUserId(Long.parseLong(fanli.getUserId()));
			flac.setTradeId(fanli.getTradeId());
			flac.setBusinessId(0L);
			flac.setChangeAmount(-changedAmount);
			flac.setChangeType(FanliAmountChangeType.Refund.getType());
			fanliAmountChangeManager.addFanliAmountChange(flac);
		} else if (refund != null && RefundStatus.isCreate(refund.getRefundStatus())
				&& fanli.getStatus() == 0 
				&& MmsFanliRefundDetail.FANLI_SYNC_STATUS_CREATING.equals(refund.getFanliSyncStatus())) {
			fanli.setStatus(17L);
		}
	}

	/**
	 * First click stored for the outer code, or null.
	 */
	private UserItem getUserItemByOutcode(String outcode) {
		List<UserItem> uis = userDAO.getUserItemByOutercode(outcode);
		UserItem ui = null;
		if(uis != null && uis.size() > 0){
			ui = uis.get(0);
			return ui;
		}
		return null;
	}
	
	/**
	 * First title-search record for the outer code, or null.
	 */
	private UserTitle getUserTitleByOutcode(String outcode) {
		List<UserTitle> userTitleList = userDAO.getUserTitleByOutercode(outcode);
		return CollectionUtils.isEmpty(userTitleList) ? null : userTitleList.get(0);
	}

	/**
	 * Click for the trade's item: the outer code's first click when its item matches; otherwise
	 * that click's user's click on this item at trade creation time, which may be null. Returns
	 * null when the outer code has no clicks.
	 */
	private UserItem getUserItemByTrade(Long itemId, String outcode, Date tradeCreateTime){
		List<UserItem> uis = userDAO.getUserItemByOutercode(outcode);
		UserItem ui = null;
		if(uis != null && uis.size() > 0){
			ui = uis.get(0);
			if(ui != null){
				if(Long.parseLong(ui.getItem_id()) == itemId){
					return ui;
				}else{
					ui = userDAO.queryUserItemByUidAndIid(Long.parseLong(ui.getUser_id()), itemId, tradeCreateTime);
				}
			}
		}
		return ui;
	}

	@Override
	public List<Fanli> getCurrentFanli(long limit) throws ManagerException {
		return tradeDAO.getFanli(limit);
	}

	@Override
	public void lockFanli(List<Fanli> currentFanli) throws ManagerException {
		tradeDAO.updateFanliStatus(currentFanli, FanliStatus.LOCK);
	}

	/**
	 * Pages the user's clicks from the last 15 days. Items still in the item cache are attached by
	 * handleUserItem; the rest are fetched in one call to the product spider and attached as a
	 * minimal Item, but only when the click has a non-zero price.
	 */
	@Override
	public PageBean<UserItem> getUserItemsByUserId(long userId, int pageNo, int pageSize) throws ManagerException {
		int totalRecord = userDAO.countUserItemList15Day(userId);
		PageBean<UserItem> pageBean = new PageBean<UserItem>(pageSize, pageNo, totalRecord);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("start", pageBean.getStartNum());
		map.put("end", pageBean.getPageSize());
		List<UserItem> userItemList = userDAO.getUserItemList15Day(map);
		List<Long> itemIdList = new ArrayList<Long>();
		List<ProductInfo>productInfos = new ArrayList<ProductInfo>();
		if (userItemList != null && userItemList.size() > 0) {
			for (UserItem ui : userItemList) {
				// The recharge placeholder id is swapped for the real item id before the lookup,
				// so the page refers to the real item.
				if (ui.getItem_id().equals(String.valueOf(configManager.getChongzhi_Init_ItemId()))) {
					// 把 虚拟id变成真的id
					ui.setItem_id(String.valueOf(configManager.getChongZhi_real_ItemId()));
				} 
				// A non-blank return means the item was missing from the cache and needs product
				// info.
				String notTKItemId = handleUserItem(ui.getItem_id(), ui);
				if(!Tf8StringUtils.isBlank(notTKItemId)){
					itemIdList.add(Long.valueOf(ui.getItem_id()));
				}
			}
			if (itemIdList.size() > 0) {
				productInfos = iCSpiderProductManager.getProductInfoByItemIds(itemIdList,true);
			}
			if (productInfos.size() > 0) {
				for (UserItem ui : userItemList) {
					String itemId = ui.getItem_id();
					for (ProductInfo productInfo : productInfos) {
						// Match by id text; the first product info with the same id is used and
						// the inner loop stops.
						if (itemId.equals(String.valueOf(productInfo.getTbItemId()))) {
							Item item = new Item();
							item.setTitle(productInfo.getTitle());
							item.setId(productInfo.getTbItemId());
							item.setNick(productInfo.getSellerNick());
							item.setPic(productInfo.getMainImageUrl());
							item.setPrice(ui.getPrice());
							ProductSellerInfo productSellerInfo = productInfo.getProductSellerInfo();
							if (null != productSellerInfo &&	null !=productSellerInfo.getCreditGrade()) {
								item.setCredit(productSellerInfo.getCreditGrade());
							}
							item.setTianmao(productInfo.getIsTmall());
							if (ui.getPrice() != null &&
									ui.getPrice().floatValue() != 0f) {
								ui.setItem(item);
							}
							break;
						}
					}
				}
			}
		}
		pageBean.setList(userItemList);
		return pageBean;
	}

	/**
	 * Chooses the dialog for a past click by comparing how it was credited (rateFrom 5, held as
	 * isTf8ItemRate) with the item's current state, and attaches the cached item. Returns null
	 * when the item was found, or the item id when it was not so the caller can fetch product
	 * info; lookup failures are logged and treated as not found.
	 */
	private String handleUserItem(String itemId, UserItem ui) {
		Item item = null;
		try {
			item = iCItemManager.queryItemByIdFromCache(Long.valueOf(itemId),false);
		} catch (Exception e) {
			log.error("ERROR IN TradeManagerImp handleUserItem method ", e);
		}
		Integer rateForm = ui.getRateFrom();
		if (item != null) {
			ui.setItem(item);
			boolean isTf8ItemRate = rateForm != null && rateForm.equals(5);// 曾经rateFrom=5的
			boolean isOnlineTf8Item = item.getItemTF8() != null; // 现在高返
			// Branch order decides the type: an item rateFrom of 10 wins, then an
			// item.isTaokeSeller() item whose click was not rateFrom 5, then a former rateFrom 5
			// click on an item no longer in TF8; a click that was and still is TF8 compares
			// effective rates.
			if (item.getRateFrom() == 10) {
				ui.setDialogType(JHS_ITEM);
			} else if (!isTf8ItemRate && item.isTaokeSeller()) {
				// 走了淘客后台，但是点的时候没走淘客表
				ui.setDialogType(TK_TO_TK);
			} else if (!isOnlineTf8Item && item.isTaokeSeller() && isTf8ItemRate) {
				// 走了高返，现在变成了淘客
				ui.setDialogType(GAO_FAN_TO_TK);
			} else if (!isOnlineTf8Item && item.isTaokeSeller()) {
				// 两边都是淘客，淘客比例不同
				ui.setDialogType(TK_TO_TK);
				ui.setTk_rate(-1);
			} else if (isOnlineTf8Item && isTf8ItemRate) {
				// 走高返表，现在依然是高返，判断真实比例变化
				// 实际比例
				float fanliRate = (float) (ui.getTfbRate() * 0.0001);
				String visitRealRate = ItemComponent.CURRENCY_FORMAT.format(fanliRate * ui.getTk_rate() / 100);
				// 现在实际比例
				ItemTF8 tf8Item = item.getItemTF8();
				float nowfanliRate = (float) (tf8Item.getTfbRate() * 0.0001);
				String nowRealRate = ItemComponent.CURRENCY_FORMAT.format(nowfanliRate * tf8Item.getRate());
				if (visitRealRate.equals(nowRealRate)) {
					// 比例没有实质的变化
					ui.setDialogType(GAO_FAN_NO_CNANGE);
				} else {
					// 比例有实质变化
					ui.setDialogType(GAO_FAN_CHANGE);
					ui.setCurRate(nowRealRate);
				}
			}
			return null;
		} else {
			// Item missing from the cache: a former rateFrom 5 click gets GAO_FAN_DOWN, anything
			// else NO_FAN_LI_DIALOG.
			if (rateForm != null && rateForm.equals(5)) {
				ui.setDialogType(GAO_FAN_DOWN);
			} else {
				ui.setDialogType(NO_FAN_LI_DIALOG);
			}
			return itemId;
		}
	}




	@Override
	public PageBean<Fanli> getThreeMonthFanliByUserId(long userId, int pageNo, int pageSize) throws ManagerException {
		// tid 0 applies no status filter.
		return getThreeMonthFanliByUserId(userId, pageNo, pageSize, 0);
	}

	@Override
	public PageBean<Fanli> getThreeMonthFanliByUserId(long userId, int pageNo, int pageSize, int tid) throws ManagerException {
		// tid 2 adds the waiting-status flag and tid 3 the ended-status flag; any other value
		// lists every status. The window starts 90 days before now, and the same params map feeds
		// the count and then, with paging keys added, the list query.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// 3个月前
		params.put("tradeTime",Tf8DateUtils.getAfterOrBeforeDayDate(-90));
		if (tid == 2) {
			params.put("waitStatusFlag", true);
		} else if (tid == 3) {
			params.put("endStatusFlag", true);
		}
		int totalRecord = tradeDAO.countAllStatusFanliListByUserIdAndTime(params);

		PageBean<Fanli> pageBean = new PageBean<Fanli>(pageSize, pageNo, totalRecord);
		params.put("start", pageBean.getStartNum());
		params.put("end", pageBean.getPageSize());
		List<Fanli> fanlilist = tradeDAO.getAllStatusFanliListByUserIdAndTime(params);
		fanlilist = processFanliList(fanlilist,false);
		pageBean.setList(fanlilist);
		return pageBean;
	}

	
	@Override
	@CacheData
	public Map<String, Object> getHisFanliByUserId(long userId, int pageNo, int pageSize) throws ManagerException {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		int totalRecord = tradeDAO.countHisFanliListByUserId(userId);
		PageBean<Fanli> pageBean = new PageBean<Fanli>(pageSize, pageNo, totalRecord);
		
		params.put("userId", userId);
		params.put("start", pageBean.getStartNum());
		params.put("end", pageBean.getPageSize());
		List<Fanli> fanlilist = tradeDAO.getHisFanliListByUserId(params);
		returnMap.put("total", totalRecord);
		fanlilist = processFanliList(fanlilist, true);
		returnMap.put("list", fanlilist);
		return returnMap;
	}

	/**
	 * Adds picture paths from the item cache. Items are loaded one at a time, and an exception
	 * stops further loading but keeps the items already found.
	 */
	private List<Fanli> processFanliList(List<Fanli> fanlilist, boolean isHis) throws ManagerException {
		List<Long> idList = new ArrayList<Long>();
		for (Fanli fanli : fanlilist) {
			idList.add(fanli.getItemId());
		}

		List<Item> tbItemList = new ArrayList<Item>();
		try {
			for (long l : idList) {
				Item item = iCItemManager.queryItemByIdFromCache(l, false);
				if (item != null) {
					tbItemList.add(item);
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		if (tbItemList != null && tbItemList.size() > 0) {
			for (Fanli fl : fanlilist) {
				for (Item tbItem : tbItemList) {
					if (String.valueOf(fl.getItemId()).equals(String.valueOf(tbItem.getId()))) {
						// replaceAll takes a regex, so the dots in "_60x60.jpg" match any
						// character; "p.jpg_60x60.jpg" becomes "p.jpg_80x80.jpg". A cached item
						// without a picture gets a fixed default image, and items missing from the
						// cache leave the path unset.
						String pic = tbItem.getPic();
						if (pic != null && pic.length() > 0) {
							fl.setPicPath(pic.replaceAll("_60x60.jpg", "") + "_80x80.jpg");
						} else {
							fl.setPicPath("http://www.rebate.example/images/master/default/60.png");
						}
					}
				}
			}
			return fanlilist;
		} else {
			return fanlilist;
		}
	}

	@Override
	public void updateFanliStatus(List<Fanli> currentFanli, FanliStatus status) {
		tradeDAO.updateFanliStatus(currentFanli, status);
	}

	@Override
	public List<Invite> getInviteListByUserId(HashMap<?, ?> map) throws ManagerException {
		// Attaches each invite's payment list; invites without payments keep whatever list they
		// had, and null or empty results are returned as they are.
		List<Invite> inviteList = inviteDAO.getInviteListByUserId(map);
		List<InvitePayment> invitePaymentList = null;
		if (inviteList != null && inviteList.size() > 0) {
			for (Invite inv : inviteList) {
				invitePaymentList = inviteDAO.getInvitePaymentByInviteId(String.valueOf(inv.getId()));
				if (invitePaymentList != null && invitePaymentList.size() > 0) {
					inv.setInvitePaymentList(invitePaymentList);
				}
			}
			return inviteList;
		} else {
			return inviteList;
		}
	}

	@Override
	public void addInvite(Invite invite) throws ManagerException {
		// 必需的默认字段
		invite.setRuleType(Invite.FOUR_AWARD_RULE_TYPE);
		// Every new invite is forced to the four-award rule type before insert.
		inviteDAO.addInvite(invite); 
	}

	@Override
	public Integer getFanliTotalCountByUserId(String master_id) throws ManagerException {
		return tradeDAO.getFanliTotalCountByUserId(master_id);
	}

	@Override
	public void updateInvite(Invite v) throws ManagerException {
		inviteDAO.updateInvite(v);
	}

	@Override
	public Invite getInviteByGM(String masterId, String guestId) throws ManagerException {
		return inviteDAO.getInviteByGM(masterId, guestId);
	}

	@Override
	public int countInviteListByUserId(Long userid) throws ManagerException {
		try {
			return inviteDAO.countInviteListByUserId(userid);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public List<Invite> getInviteListByMasterId(long userId, int pageNo, int pageSize) throws ManagerException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		// Offset from a 1-based page number, so page 3 of size 20 starts at 40.
		map.put("start", ((pageNo - 1) * pageSize));
		map.put("pageSize", pageSize);
		List<Invite> list = inviteDAO.getInviteListByMasterId(map);
		for (Invite invite : list) {
			String dk_date = invite.getDk_date();
			// Only status 2 invites keep dk_date, reformatted from its first eight characters read
			// as yyyyMMdd into yyyy-MM-dd; all other invites have it cleared.
			if (invite.getStatus() == 2 && dk_date != null) {
				dk_date = dk_date.substring(0, 4) + "-" + dk_date.substring(4, 6) + "-" + dk_date.substring(6, 8);
				invite.setDk_date(dk_date);
			} else {
				invite.setDk_date(null);
			}
		}
		return list;

	}

	@Override
	public String decimal(String str, int sca) {
		// Rounds half up after converting through double; new BigDecimal(double) keeps the binary
		// value, so "2.675" at scale 2 gives 2.67 because the stored double lies just below 2.675.
		// Double.toString drops trailing zeros, and a non-numeric input throws
		// NumberFormatException.
		double s = Double.valueOf(str).doubleValue();
		BigDecimal bigd = new BigDecimal(s);
		double st = bigd.setScale(sca, BigDecimal.ROUND_HALF_UP).doubleValue();
		return String.valueOf(st);
	}

	/**
	 * Sums the user's amount changes of the given type as a float; no rows give 0.
	 */
	public float getChangeAmountFanli(int changeType, long userId) {
		List<FanliAmountChange> fanliAmountChangeList = 
				fanliAmountChangeManager.getFanliAmountChangeByTypeAndUserId(changeType, userId);
		float changeAmount = 0;

		if (fanliAmountChangeList != null && fanliAmountChangeList.size() > 0) {
			for (FanliAmountChange fanliAmount : fanliAmountChangeList) {
				changeAmount += fanliAmount.getChangeAmount();
			}
			return changeAmount;
		}
		return changeAmount;
	}

	/**
	 * Total rebate: current table plus history table plus FANSFAN amount changes, with null sums
	 * treated as 0. Any failure, including in the change lookup, is wrapped as DB_ERROR.
	 */
	@Override
	public Float getAllFanliAmountByUserId(long userId) throws ManagerException {
		try {
			log.debug("getAllFanliAmountByUserId-userid=" + userId);
			Float totalFanli = getFanliAmountByUserId(userId); // 当前表的返利金额
			Float totalHisFanli = getHisFanliAmountByUserId(userId);// 历史表的返利金额
			float changeAmountFanli = getChangeAmountFanli(FanliAmountChangeType.FANSFAN.getType(), userId);
			if (totalFanli == null) {
				totalFanli = (float) 0;
			}
			if (totalHisFanli == null) {
				totalHisFanli = (float) 0;
			}
			totalFanli = totalFanli + totalHisFanli;
			if (changeAmountFanli != 0) {
				totalFanli = totalFanli + changeAmountFanli;
			}
			return totalFanli;
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public Float getFanliAmountByUserId(long userId) throws ManagerException {
		try {
			log.debug("getFanliAmountByUserId-userid=" + userId);
			return tradeDAO.getFanliAmountByUserId(userId);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public List<Fanli> getFanliListByTradeId(String tradeId) throws ManagerException {
		try {
			return  tradeDAO.getFanliListByTradeId(tradeId);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<Fanli> getHisFanliListByTradeId(String tradeId) throws ManagerException {
		try {
			// 以当前表优先,当前表无则查历史表
			List<Fanli> list = tradeDAO.getFanliListByTradeId(tradeId);
			if(list == null || list.size() == 0){
				list = tradeDAO.getHisFanliListByTradeId(tradeId);
			}
			return list;
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<Invite> getInviteByGM(String guestId) throws ManagerException {
		try {
			return inviteDAO.getInviteByGM(guestId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public int countInviteJobList() throws ManagerException {
		try {
			return inviteDAO.countInviteJobList();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<Invite> getInviteJobList(HashMap<?, ?> map) throws ManagerException {
		try {
			return inviteDAO.getInviteJobList(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public Float getFanliAmountByUserIdAndValidStatus(long userId) throws ManagerException {
		try {
			return tradeDAO.getFanliAmountByUserIdAndValidStatus(userId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public void addInvitePaymentByPhase(InvitePayment invitePayment, int Phase) throws ManagerException {
		// Phase n writes the rows for phases 1 to n with amounts 2, 3 and 3, so phase 3 totals 8;
		// other values write nothing. The same object is modified and inserted again for each
		// phase, so each insert sees the field values current at that call.
		if (Phase == 3) {
			invitePayment.setAmount(2f);
			invitePayment.setPhase(1);
			inviteDAO.addInvitePayment(invitePayment);
			invitePayment.setAmount(3f);
			invitePayment.setPhase(2);
			inviteDAO.addInvitePayment(invitePayment);
			invitePayment.setAmount(3f);
			invitePayment.setPhase(3);
			inviteDAO.addInvitePayment(invitePayment);
		} else if (Phase == 2) {
			invitePayment.setAmount(2f);
			invitePayment.setPhase(1);
			inviteDAO.addInvitePayment(invitePayment);
			invitePayment.setAmount(3f);
			invitePayment.setPhase(2);
			inviteDAO.addInvitePayment(invitePayment);
		} else if (Phase == 1) {
			invitePayment.setAmount(2f);
			invitePayment.setPhase(1);
			inviteDAO.addInvitePayment(invitePayment);
		}
	}

	/**	 *
	 * 计算邀请分成,已废弃
	 */
	@Deprecated
	public void inviteJob() throws Exception {

		try {
			int totalRows = 0; // 数据总行数
			int totalPages = 0; // 是totalRows除以每页数据条数得到最大的总页数
			int currentPage = 0; // 循环页标记
			int pageSize = 1000; // 每页数据条数

			PageBean<String> myPageBean = null; // 用来标记当前页
			HashMap<String, Object> map = new HashMap<String, Object>();
			totalRows = countInviteJobList();
			// Ceiling division for the page count: 2500 rows give 3 pages of 1000.
			if (totalRows % pageSize == 0) {
				totalPages = totalRows / pageSize;
			} else {
				totalPages = (totalRows / pageSize) + 1;
			}
			log.error("inviteJob: totalPages=" + totalPages);
			List<Invite> inviteList = null;
			for (int i = 1; i <= totalPages; i++) {
				currentPage = i;
				log.error("inviteJob: currentPage=" + currentPage);
				myPageBean = new PageBean<String>(pageSize, currentPage, totalRows);
				map.put("start", myPageBean.getStartNum());
				map.put("end", myPageBean.getPageSize());
				inviteList = getInviteJobList(map);
				InvitePayment invitePayment = null;

				for (Invite inv : inviteList) {
					double fanliAmount = 0;
					// 检查是否购物
					// 返利邀请1.0
					int totalCount = 0;
					// An invite counts as having shopped when the guest has any rebate in either
					// rebate system; the flag is only ever raised, never cleared here.
					Integer fanliTotalCount = getFanliTotalCountByUserId(String.valueOf(inv.getGuestId()));
					if (fanliTotalCount != null) {
						totalCount += fanliTotalCount;
					}
					// 返利邀请2.0
					Integer mallFanliTotalCount = this.fCMallFanliDAO.getSuccessMallFanliCountByUserId(inv.getGuestId());
					if (mallFanliTotalCount != null) {
						totalCount += mallFanliTotalCount;
					}
					// 更新返利标志
					if (inv.getIsFanli() == 0 && totalCount > 0) {
						inv.setIsFanli(1);
						updateInvite(inv);
					}

					// 检查返利邀请1.0的金额
					fanliAmount = getFanliAmountByUserIdAndValidStatus(inv.getGuestId());
					// Valid amounts from the current and history tables plus mall rebates decide
					// the phase: at least 30 writes phases 1 to 3 and closes the invite with
					// status 12, at least 10 writes phases 1 and 2, at least 1 writes phase 1
					// only.
					fanliAmount = fanliAmount + tradeDAO.getHisFanliAmountByUserIdAndValidStatus(inv.getGuestId());

					// 累计返利邀请2.0的金额
					Float mallFanliAmount = this.fCMallFanliDAO.getMallFanliAmountByUserId(inv.getGuestId());
					if (mallFanliAmount != null) {
						fanliAmount += mallFanliAmount;
					}
					if (fanliAmount >= 1) {
						User mmsUsers = uCUserDAO.getUserById(inv.getMasterId());
						String mobile = "";
						if (mmsUsers != null && !Tf8StringUtils.isEmpty(mmsUsers.getMobile())) {
							mobile = mmsUsers.getMobile();
						}
						String alipay = "";
						if (mmsUsers != null && !Tf8StringUtils.isEmpty(mmsUsers.getAlipay())) {
							alipay = mmsUsers.getAlipay();
						}

						invitePayment = new InvitePayment();
						invitePayment.setInviteId(inv.getId());
						invitePayment.setAlipay(alipay);
						invitePayment.setMobile(mobile);
						// Without an alipay account the payment gets status 8, otherwise 0.
						if (alipay.equals("")) {
							invitePayment.setStatus(8);
						} else {
							invitePayment.setStatus(0);
						}
						if (fanliAmount >= 30) {
							addInvitePaymentByPhase(invitePayment, 3);
							inv.setStatus(12);
							updateInvite(inv);
						} else {
							if (fanliAmount >= 10) {
								addInvitePaymentByPhase(invitePayment, 2);
							} else {
								if (fanliAmount >= 1) {
									addInvitePaymentByPhase(invitePayment, 1);
								}
							}
						}
					}
				}
			}
			
			/**
			 * 检查是否存在异常的支付宝账号
			 */
			log.error("check is there any abnormal alipay account in dk_yqyj table");
			List<InvitePayment> invitePaymentList = inviteDAO.getAbnormalInvitePaymentByStatus();
			String alipay = "";
			Invite inv;
			if (invitePaymentList != null && invitePaymentList.size() > 0) {
				log.error("the number of abnormal alipay account:" + invitePaymentList.size());
				for (InvitePayment inp : invitePaymentList) {
					inv = this.inviteDAO.getInviteByID(inp.getInviteId());
					// Payments whose invite or master id is missing are skipped.
					if (inv == null || inv.getMasterId() == null) continue;
					User mmsUsers = uCUserDAO.getUserById(inv
							.getMasterId());
					alipay = "";
					if (mmsUsers != null
							&& !Tf8StringUtils.isEmpty(mmsUsers
									.getAlipay())) {
						alipay = mmsUsers.getAlipay();
					}
					// By operator precedence this reads as: the master now has an alipay account
					// and it differs from the stored one, including a stored null or empty value;
					// only then are the account, status 0 and a non-empty mobile written back.
					if (!alipay.equals("") && ((inp.getAlipay() == null || inp.getAlipay().equals("")))
							|| !alipay.equals("") && !alipay.equals(inp.getAlipay())) {
						inp.setAlipay(alipay);
						inp.setStatus(0);
						String mobile = "";
						if (mmsUsers != null
								&& !Tf8StringUtils.isEmpty(mmsUsers
										.getMobile())) {
							mobile = mmsUsers.getMobile();
						}
						if (!mobile.equals("")) {
							inp.setMobile(mobile);
						}
						inviteDAO.updateInvitePaymentById(inp);
					}
				}
			}
		} catch (Exception e) {
			log.error("Method:inviteJob; ErrorInfo:" + e.getMessage(), e);
		}

	}

	/**
	 * 更新奖励
	 *
	 * @throws ManagerException
	 *             抛出的异常
	 */
	@Override
	public void updateFanli(Fanli fanli) throws ManagerException {
		try {
			tradeDAO.updateFanli(fanli);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public void rollbackFanliByOperationBatchId(int operationBatchId) throws ManagerException {
		try {
			tradeDAO.rollbackFanliByOperationBatchId(operationBatchId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public void rollbackFanliByFanliId(HashMap<?, ?> map) throws ManagerException {
		try {
			tradeDAO.rollbackFanliByFanliId(map);
		} catch (Exception e) {

			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<Pay> getDaKuanListByStatus(String table_name) throws ManagerException {
		try {
			return tradeDAO.getDaKuanListByStatus(table_name);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public void delDaKuanListByStatus(String table_name) throws ManagerException {
		try {
			tradeDAO.delDaKuanListByStatus(table_name);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}

	}

	@Override
	public List<?> getSummaryOfInvitePayment() throws ManagerException {
		try {
			return inviteDAO.getSummaryOfInvitePayment();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public void setInviteBatch(Integer accountID, Integer phase, Long numOfInvite) throws ManagerException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("account_id", accountID);
			map.put("phase", phase);
			map.put("numOfInvite", numOfInvite);
			inviteDAO.updateInvitePaymentByStatusAndPhase(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<InvitePayment> getInvitePaymentByAlipay(InvitePayment invitePayment) throws ManagerException {
		try {
			return inviteDAO.getInvitePaymentByAlipay(invitePayment);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public void upInvitePaymentByIds(Map<?, ?> map) throws ManagerException {
		try {
			inviteDAO.upInvitePaymentByIds(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<FanliAdj> getFanliAdjListByTradeId(Long tradeId) throws ManagerException {
		try {
			return tradeDAO.getFanliAdjListByTradeId(tradeId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}

	}

	@Override
	public List<FanliAdj> getFanliAdjListByUserId(Long userId) throws ManagerException {
		try {
			return tradeDAO.getFanliAdjListByUserId(userId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<?> getDaKuanSummaryFanliAmount(Date operationDate) throws ManagerException {
		try {
			return tradeDAO.getDaKuanSummaryFanliAmount(operationDate);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public Float getHisFanliAmountByUserId(long userId) throws ManagerException {
		try {
			return tradeDAO.getHisFanliAmountByUserId(userId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<Fanli> getHisFanliListByUserId(long userId) throws ManagerException {
		try {
			return tradeDAO.getHisFanliListByUserId(userId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public int getNewUsersCountById(long userId) throws ManagerException {
		return tradeDAO.getNewUsersCountById(userId);
	}

	@Override
	public float getPrizeMoneyById(Long userId) throws ManagerException {
		return tradeDAO.getPrizeMoneyById(userId);
	}

	/**
	 * Flattens an invite for an AJAX response. Status 2 invites show only the first payment as
	 * phase 1 and keep phaseFlag 0; others add status and pay date keys for each phase 1 to 5
	 * present, and phaseFlag becomes the highest phase seen.
	 */
	@Override
	public Map<String, String> inviteToMap(Invite inv) throws Exception {
		Map<String, String> ajaxMap = new HashMap<String, String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ajaxMap.put("isNew", inv.getIsNew() + "");
		ajaxMap.put("isFanli", inv.getIsFanli() + "");
		ajaxMap.put("guestNick", inv.getGuestNick());
		ajaxMap.put("status", inv.getStatus() + "");
		ajaxMap.put("joinTime", sdf.format(inv.getJoinTime()));
		int phaseFlag = 0; // 用来标记阶段
		if (inv.getStatus() == 2 && inv.getInvitePaymentList() != null && inv.getInvitePaymentList().size() > 0) {
			ajaxMap.put("phase" + 1 + "Status",
					inv.getInvitePaymentList().get(0).getStatus() + "");
			ajaxMap.put("phase" + 1 + "PayDate", inv
					.getInvitePaymentList().get(0).getDate() + "");
		} else if (inv.getInvitePaymentList() != null && inv.getInvitePaymentList().size() > 0) {
			for (InvitePayment inp : inv.getInvitePaymentList()) {
				switch (inp.getPhase()) {
				case 1:
					ajaxMap.put("phase" + 1 + "Status", inp.getStatus() + "");
					ajaxMap.put("phase" + 1 + "PayDate", inp.getDate() + "");
					if (phaseFlag < 1) {
						phaseFlag = 1;
					}
					break;
				case 2:
					ajaxMap.put("phase" + 2 + "Status", inp.getStatus() + "");
					ajaxMap.put("phase" + 2 + "PayDate", inp.getDate() + "");
					if (phaseFlag < 2) {
						phaseFlag = 2;
					}
					break;
				case 3:
					ajaxMap.put("phase" + 3 + "Status", inp.getStatus() + "");
					ajaxMap.put("phase" + 3 + "PayDate", inp.getDate() + "");
					if (phaseFlag < 3) {
						phaseFlag = 3;
					}
					break;
				case 4:
					ajaxMap.put("phase" + 4 + "Status", inp.getStatus() + "");
					ajaxMap.put("phase" + 4 + "PayDate", inp.getDate() + "");
					if (phaseFlag < 4) {
						phaseFlag = 4;
					}
					break;
				case 5:
					ajaxMap.put("phase" + 5 + "Status", inp.getStatus() + "");
					ajaxMap.put("phase" + 5 + "PayDate", inp.getDate() + "");
					if (phaseFlag < 5) {
						phaseFlag = 5;
					}
					break;
				}
			}
		}
		// Reaching phase 3 under rule type 2, or phase 5 under rule type 3, sets status 12 and
		// persists it through updateInvite, so this conversion also writes.
		if (inv.getRuleType() == 2 && phaseFlag == 3
				&& inv.getStatus() != 12) {
			inv.setStatus(12);
			updateInvite(inv);
		}
		if (inv.getRuleType() == 3 && phaseFlag == 5
				&& inv.getStatus() != 12) {
			inv.setStatus(12);
			updateInvite(inv);
		}

		ajaxMap.put("phaseFlag", phaseFlag + "");
		return ajaxMap;
	}

	@Override
	public List<?> getSummaryFanliPointByDate(Date operationDate) throws ManagerException {
		try {
			return tradeDAO.getSummaryFanliPointByDate(operationDate);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}

	}

	@Override
	public List<Fanli> getRetryDispatchFanliList(String batchNo) throws ManagerException {
		try {
			return tradeDAO.getRetryDispatchFanliList(batchNo);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<Fanli> getSyncFanliListByStatus() throws ManagerException {
		try {
			return tradeDAO.getSyncFanliListByStatus();
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public void addShouCangItem(ShouCangItem scItem) {
		// Inserts the favourite only when the user and item pair is not yet stored; any insert
		// failure is swallowed.
		Map<String, Long> map = new HashMap<String, Long>();
		map.put("userId", scItem.getUserId());
		map.put("itemId", scItem.getItemId());
		int num = walkDAO.countShouCangItemsByUserIdAndItemId(map);
		if (num == 0) {
			try {
				walkDAO.addShouCangItem(scItem);
			} catch (Exception e) {
				//ignore
			}
		}
	}

	@Override
	public List<Fanli> getFanliListByUserIdAndStatus(Long userId) {
		return tradeDAO.getFanliListByUserIdAndStatus(userId);
	}

	@Override
	public List<FanliAdj> getFanliAdjListByUserIdAndType(Long userId) {
		return tradeDAO.getFanliAdjListByUserIdAndType(userId);
	}

	@Override
	public List<FanliAdj> getFanliAdjBuqiListByUserId(Long userId) {
		return tradeDAO.getFanliAdjBuqiListByUserId(userId);
	}

	@Override
	public List<Fanli> getFanliorHisFanliByTradeId(long tradeId) throws ManagerException {
		// Current table first, history only when the current table has nothing; pictures are then
		// filled in.
		boolean isHis = false;
		List<Fanli> fanliList = tradeDAO.getFanliListByTradeId(String.valueOf(tradeId));
		if(fanliList == null || fanliList.size() == 0){
			isHis = true;
			fanliList = tradeDAO.getHisFanliListByTradeId(String.valueOf(tradeId));
		}
		fanliList = processFanliList(fanliList,isHis);
		return fanliList;
	}

	@Override
	public List<Fanli> getFanliListByUserId(long userId) throws ManagerException {
		try {
			List<Fanli> fanlis = tradeDAO.getFanliListByUserId(userId);
			return fanlis;
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * 获取用户时间段之后的返利信息
	 *
	 * @param userId 用户id
	 * @return 返利信息
	 * @throws ManagerException
	 */
	@Override
	public List<Fanli> getFanliListByUserId(long userId, Date time) throws ManagerException {
		try {
			List<Fanli> fanlis = tradeDAO.getFanliListByUserId(userId, time);
			return fanlis;
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<Fanli> getFanliByParentId(long parentTradeId, Date paymentTime) throws ManagerException {
		// The table is chosen from the payment time through Fanli.getTableName.
		return this.tradeDAO.getFanliByParentId(parentTradeId, Fanli.getTableName(paymentTime));
	}

	/**
	 * 获取最近3个月父订单的返利信息
	 * @param parentTradeId 父订单ID
	 */
	@Override
	public List<Fanli> getFanliByParentIdInLast3Month(long parentTradeId) throws ManagerException {
		return this.tradeDAO.getFanliByParentIdInLast3Month(parentTradeId);
	}

	@Override
	public Fanli getFanliByTradeId(String tradeId) throws ManagerException {
		return this.tradeDAO.getFanliByTradeId(tradeId);
	}

	@Override
	public Fanli getFanliByTradeIdAndTableName(String tradeId, Date paymentTime) {
		return this.tradeDAO.getFanliByTradeIdAndTableName(tradeId, Fanli.getTableName(paymentTime));
	}

	/**
	 * 判断是否黑名单卖家
	 * @param nick 卖家昵称
	 * @return boolean
	 */
	private boolean isBlackShop(String nick) {
		return iCAllBlackShopLocal.isBlackShop(nick);
	}

	@Override
	public void addFanliTotal(FanliTotal fanliTotal) {
		this.tradeDAO.addFanliTotal(fanliTotal);
	}

	@Override
	public void updateFanliTotalByUserId(FanliTotal fanliTotal) {
		this.tradeDAO.updateFanliTotalByUserId(fanliTotal);
	}

	@Override
	public int countFanliTotalByUserId(Long userId) {
		return tradeDAO.countFanliTotalByUserId(userId);
	}

	@Override
	public FanliTotal getFanliTotalByUserId(Long userId) {
		return tradeDAO.getFanliTotalByUserId(userId);
	}

	@Override
	public int countCurrentDateInviteByMasterId(long masterId) {
		return inviteDAO.countCurrentDateInviteByMasterId(masterId);
	}

	// 补齐规则：补齐多余点击比例的上报比例返利金额差值
	@Override
	public boolean addAdjFanliForTradeAndUser(Trade trade, long userId, double amount) {
		// Limits top-up compensation with the FLCAL-ADJ parameter row: the day's adjDaily plus
		// this amount must not exceed threshDaily, and the user's compensation for the day plus
		// this amount must not exceed threshUser. Checks and update run under this bean's monitor.
		// Example: threshDaily 1000, adjDaily 998.50 and amount 2.00 give 1000.50, which is
		// rejected.
		synchronized (this) {
			FanliParameter para = tradeDAO.getFanliParameterByParaType("FLCAL-ADJ");
			if (para == null) {
				return false;
			}
			BigDecimal threshDaily = new BigDecimal(para.getThreshDaily().doubleValue());
			BigDecimal adjDaily = new BigDecimal(para.getAdjDaily().doubleValue());
			//check need reset at begin date
			if(para.getNeedReset() != null && 1 == para.getNeedReset()) {
				// needReset 1 asks for adjDaily to be reset before the check; the row is re-read
				// so the thresholds and counter reflect the reset.
				log.error(String.format("[adjFanliByParameter]need to reset adjDaily. tradeId=%d,userId=%d,amount=%f", trade.getTradeId(), userId, amount));
				//reset adjDaily if need
				tradeDAO.resetFanliParameterAdjDailyByParaType("FLCAL-ADJ");
				para = tradeDAO.getFanliParameterByParaType("FLCAL-ADJ");
				threshDaily = new BigDecimal(para.getThreshDaily().doubleValue());
				adjDaily = new BigDecimal(para.getAdjDaily().doubleValue());
			}
			//check daily total thresh
			BigDecimal newAdjDaily = adjDaily.add(new BigDecimal(amount));
			// compareTo below 0 means the new total exceeds the threshold; a total exactly equal
			// to it is allowed.
			if(threshDaily.compareTo(newAdjDaily) < 0 ) {
				log.error(String.format("[adjFanliByParameter]daily thresh less than adjDaily total. tradeId=%d,userId=%d,amount=%f", trade.getTradeId(), userId, amount));
				return false;
			}
			BigDecimal threshUser = new BigDecimal(para.getThreshUser().doubleValue());
			//check user total thresh
			BigDecimal dailyTotal = new BigDecimal(tradeDAO.sumDailyFanliCompensateByUserId(userId));
			BigDecimal newDailyTotal = dailyTotal.add(new BigDecimal(amount));
			if(threshUser.compareTo(newDailyTotal) < 0) {
				log.error(String.format("[adjFanliByParameter]user thresh less than user daily total. tradeId=%d,userId=%d,amount=%f", trade.getTradeId(), userId, amount));
				return false;
			}
			//update adjust daily total
			try {
				// The counter is raised before the compensation row is written; a zero row count
				// or an exception rejects the top-up, and false leaves the caller paying the
				// report amount.
				int updateRowCount = tradeDAO.addFanliParameterAdjDailyByParaType("FLCAL-ADJ", amount);
				if(updateRowCount == 0) {
					log.error(String.format("[adjFanliByParameter]fail to update FanliParameter adjDaily. tradeId=%d,userId=%d,amount=%f,error=update row count is 0.", trade.getTradeId(), userId, amount));
					return false;
				}
			} catch (Exception e) {
				log.error(String.format("[adjFanliByParameter]fail to update FanliParameter adjDaily. tradeId=%d,userId=%d,amount=%f,error=%s", trade.getTradeId(), userId, amount, e.getMessage()),e);
				return false;
			}
			try {
				//write to FanliCompensate for tradeAdj
				FanliCompensate fanliCompensate = new FanliCompensate();
				fanliCompensate.setTradeId(trade.getTradeId());
				fanliCompensate.setUserId(userId);
				fanliCompensate.setAmount(amount);
				fanliCompensate.setItemId(trade.getItemId());
				fanliCompensate.setTitle(trade.getItemTitle());
				fanliCompensate.setSellerNick(trade.getSeller());
				fanliCompensate.setRateFromOutercode(trade.getRateFromOutercode());
				// The reported rate is stored as an int through multiply1wIntValue.
				int rateFromReport = Tf8NumberUtils.multiply1wIntValue(trade.getRate());
				fanliCompensate.setRateFromReport(rateFromReport);
				tradeDAO.addFanliCompensate(fanliCompensate);
				return true;
			} catch (Exception e) {
				log.error(String.format("[adjFanliByParameter]fail to add FanliCompensate. tradeId=%d,userId=%d,amount=%f,error=%s", trade.getTradeId(), userId, amount, e.getMessage()), e);
				return false;
			}
		}
	}

	/**
	 * Exports invite payments to the bill system in batches of 100 and stops once
	 * findToBillInvitePayment returns a null or empty list. Rule type five at phase 1 becomes a
	 * point request and everything else a cash request; export status 2 marks success and 6
	 * failure, and each whole batch is written back after its loop.
	 */
	@Override
	public void transferInviteToBillDetail() {
		log.error("[TransferInviteToBillDetail]Begin to export Invite To BillDetail");
		//每次以100条数据为单位进行处理
		final int BATCH_COUNT = 100;
		List<InvitePayment> invitePayments = null;
		do {
			invitePayments = scoreDAO.findToBillInvitePayment(BATCH_COUNT);
			if(invitePayments != null && invitePayments.size() > 0) {
				for (InvitePayment ip : invitePayments) {
					BillRequest bq = null;
					if(Invite.FIVE_AWARD_RULE_TYPE.intValue() == ip.getRuleType().intValue()
							&& 1 == ip.getPhase().intValue()) {
						// 奖励为积分
						bq = BillRequest.newInvitePointRequest(ip.getInviteId(), ip.getPhase(), ip.getMasterId(), ip.getAmount());
					} else {
						//奖励为现金
						bq = BillRequest.newInviteRequest(ip.getInviteId(), ip.getPhase(), ip.getMasterId(), ip.getAmount());
					}
					Result result = this.billManager.addBillDetail(bq);
					if (result.isSuccess()) {
						ip.setExportStatus(2l);
					} else {
						ip.setExportStatus(6l);
						log.error("[TransferInviteToBillDetail]fail to add bill detail. InviteId=" + ip.getInviteId() + "; phase=" + ip.getPhase() + ", errorCode=" + result.getResultCode());
					}
				}
				//更新邀请详情表中的导出状态
				scoreDAO.batchUpdateInvitePaymentsExportStatus(invitePayments);
			}
		} while(invitePayments != null && invitePayments.size() > 0);
		log.error("[TransferInviteToBillDetail]End to export Invite To BillDetail");
	}

    @Override
    public List<Fanli> findPenddingFanlis(int batchSize) {
        List<Fanli> penddingFanllis = tradeDAO.findPenddingFanlis(batchSize);
        // Returns null rather than an empty list when nothing is pending.
        if(penddingFanllis == null || penddingFanllis.isEmpty()) return null;
        return penddingFanllis;
    }

    @Override
    public void updateFanliBatchNoForExportToBillByFanliId(long fanliId, int statusForExport, int newStatus, String batchNo) {
        tradeDAO.updateFanliBatchNoForExportToBillByFanliId(fanliId, statusForExport, newStatus, batchNo);
    }

    /**
     * The throwaway Fanli only turns the payment time into a table name for the duplicate check;
     * an existing row or any exception gives false.
     */
    @Override
    public boolean addWanPaoTrade(Trade trade, String buyerNick) {
        try {
            Fanli fanli = new Fanli();
            fanli.setPaymentTime(trade.getPaymentTime());
            if(getFanliInMmsOrHisFanli(String.valueOf(trade.getTradeId()), fanli.getTableName()) != null) {
                // 尝试从Mms待返利表和历史表中获取
                return false;
            }
            return addFanliByWanPaoTrade(trade, buyerNick);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Adds a rebate for a trade identified by buyer nick. The buyer must exist, their id must end
     * with the trade id's swapped last four digits, and they must have a click on the item at
     * trade time. The ItemTF8 check only logs, and rate, tfbRate and realName are then read from
     * that record.
     */
    private boolean addFanliByWanPaoTrade(Trade trade, String buyerNick) {
        User user = null;
        try {
            user = uCUserManager.getUserByTbNick(buyerNick);
        } catch (Exception e) {
        }
        // 用户验证
        if (user == null) {
            log.error("addFanliByWanPaoTrade:" + buyerNick + ", user not exists.");
            return false;
        }
        
        String tradeIdStr = String.valueOf(trade.getTradeId());
        String lastFourUserId = tradeIdStr.substring(tradeIdStr.length() - 2, tradeIdStr.length()) 
                + tradeIdStr.substring(tradeIdStr.length() - 4, tradeIdStr.length() - 2);
        String userIdStr = String.valueOf(user.getId());
        // Example: a trade id ending 5634 requires a user id ending 3456.
        if (!userIdStr.endsWith(lastFourUserId)) {
            log.error("addFanliByWanPaoTrade:" + buyerNick + ", user check error by trade.");
            return false;
        }
        
        UserItem userItem = userDAO.queryUserItemByUidAndIid(user.getId(), trade.getItemId(), trade.getTradeCreateTime());
        if (userItem == null) {
            log.error("addFanliByWanPaoTrade:" + buyerNick + ", user without userItem. user_id=" 
                    + user.getId() + ",itemId=" + trade.getItemId() 
                    + ",tradeCreateTime=" + trade.getTradeCreateTime());
            return false;
        }
        
        ItemTF8 itemTF8 = iCItemTF8Manager.getItemTF8ByItemIdWithTime(trade.getItemId(), trade.getTradeCreateTime());
        if (itemTF8 == null || !itemTF8.getCorporateType().equals("万炮")) {
            log.error("addFanliByWanPaoTrade:" + buyerNick + ", item not itemTF8.");
        }
        
        Fanli fanli = new Fanli();// 待处理的返利对象
        fanli.setTradeId(trade.getTradeId());
        fanli.setTradeCreateTime(trade.getTradeCreateTime());
        fanli.setRealPayFee(trade.getRealPayFee());
        fanli.setSeller(trade.getSeller());
        fanli.setPaymentTime(trade.getPaymentTime());
        fanli.setVisible(0);
        fanli.setTradePrice(trade.getPaymentPrice());
        fanli.setCommissionRate(trade.getRate());
        fanli.setCommission(trade.getCommission());
        fanli.setItemNum(trade.getItemNum());
        fanli.setParentTradeId(trade.getParentTradeId());
        fanli.setOuterCode(trade.getOuterCode());
        // Creation date is the click's visit time here, not the trade's create date.
        fanli.setCreateDate(userItem.getVisit_time());
        fanli.setClientType(trade.getClientType());
        fanli.setRateFromOutercode(trade.getRateFromOutercode());
        fanli.setItemId(trade.getItemId());
        fanli.setItemTitle(trade.getItemTitle());
        fanli.setMatchType(3L);
        fanli.setPage(userItem.getPage());
        fanli.setAppKey(trade.getAppkey());
        fanli.setShopTitle(trade.getShop());
        fanli.setCategoryId(trade.getCategoryId());
        fanli.setCategoryName(trade.getCategoryName());
        
        fanli.setUserId(user.getId().toString() == null ? "0" : user.getId().toString());
        fanli.setUserNick(user.getTaobaoNick());
        fanli.setAlipay(user.getAlipay());
        fanli.setStatus(0L);// 等待
        fanli.setRealName(String.valueOf(itemTF8.getId()));
        long tfbRate = itemTF8.getTfbRate();
        long tkRate = (long)(itemTF8.getRate() * 100);
        // Rate amount only: the same value is stored as both report and rate amount, and no
        // refund, blacklist, lottery or order track step follows.
        double fanliAmount = Tf8NumberUtils.round(tkRate*trade.getRealPayFee()*tfbRate/100000000);
        float adjAmount = 0;
        fanli.setAmount(fanliAmount);
        long point = Math.round(fanli.getAmount() * 100);
        if (0 < fanli.getAmount() && 0 <= point && point < 1) {
        	fanli.setAmount(0.01);
        	point = 1;
        }
        fanli.setPoint(point);
        fanli.setAdjAmount(adjAmount);
        fanli.setType(configManager.getFanliType());
        fanli.setAmountFromRate(fanliAmount);
        fanli.setAmountFromReport(fanliAmount);
        fanli.setRate(tkRate);
        
        tradeDAO.addFanli(fanli);
        
        if (NumberUtils.isDigits(fanli.getUserId())) {
            msgFanliManager.addOrIncreaseCreateNum(Long.parseLong(fanli.getUserId()));
        }
        
        log.error("addFanliByWanPaoTrade:" + buyerNick + ", add trade successful.");
        return true;
    }

    @Override
	public int getNewAndFanliUsersCountById(long userId) throws ManagerException {
		return tradeDAO.getNewAndFanliUsersCountById(userId);
    }

	@Override
	public Fanli getFanliById(long fanliId) {
		return tradeDAO.getFanliById(fanliId);
	}

	@Override
	public boolean isTitleSearch(String outercode) {
		if(getUserTitleByOutcode(outercode) != null){
			return true;
		}
		return false;
	}

	@Override
	public FanliRank getFanliRankByFanliSum(Integer fanliSum) {
		return tradeDAO.getFanliRankByFanliSum(fanliSum);
	}

	@Override
	public Float getLastOneMonthTradePriceAmountByUserId(long userId) {
		return tradeDAO.getLastOneMonthTradePriceAmountByUserId(userId);
	}
	
    /**
     * Main table by trade id first, then the given partition table; null when neither holds the
     * trade.
     */
    private Fanli getFanliInMmsOrHisFanli(String tradeId, String tableName) {
        Fanli fanli = tradeDAO.getFanliByTradeId(tradeId);
        if(fanli == null) {
            fanli = tradeDAO.getFanliByTradeIdAndTableName(tradeId, tableName);
        }
        return fanli;
    }
    
    /**
     * Last three months by parent id first; the partition table is queried only when that is
     * empty.
     */
    private List<Fanli> getFanliInMmsOrHisFanliByParentId(long parentId, String tableName) {
		List<Fanli> tempList = this.tradeDAO.getFanliByParentIdInLast3Month(parentId);
		if(CollectionUtils.isEmpty(tempList)) {
			// 尝试从所属表中获取
			tempList = this.tradeDAO.getFanliByParentId(parentId, tableName);
		}
		return tempList;
	}

	/**
	 * 针对没有加用户id返利的订单进行单独修复
	 * 每次指定时间(oneDayTime)及返回条数(number)
	 * @param oneDayTime
	 * @param number
	 */
	@Override
	public void repairFanliWithOuterCodeAndWithoutUserId(Date oneDayTime, int number) {
		// Keyset paging: each batch asks for rows after the highest fanli id seen so far. A row
		// whose decoded user id is not positive or not found is left as is, per-row errors are
		// logged and skipped, and the counters accumulate across batches.
		log.error("[RepairFanli]begin to repair");
		long lastFanliId = 0l;
		List<Fanli> list = tradeDAO.queryFanliListWithOuterCodeAndWithoutUserId(oneDayTime, number, lastFanliId);
		int totalCount = 0;
		int successCount = 0;
		while(list != null && list.isEmpty() == false) {
			log.error("[RepairFanli]list size is " + list.size());
			for(Fanli fanli : list) {
				totalCount++;
				// Tracks the largest id seen so the next batch starts after it regardless of row
				// order.
				lastFanliId = lastFanliId < fanli.getId() ? fanli.getId() : lastFanliId;
				try {
					long userId = outerCodeDAO.decodeUserIdFromOuterCodeAndTradeId(fanli.getOuterCode(), fanli.getTradeId());
					if(userId > 0) {
						User user = uCUserManager.getUserByIdFromCache(userId);
						if (user != null) {
							tradeDAO.updateFanliUserInfoByFanliId(fanli.getId(), user.getId(), user.getTaobaoNick(), user.getAlipay());
							successCount++;
							log.error("[RepairFanli]FanliId=" + fanli.getId() + ", UserId=" + userId + " repair successful.");
						} else {
							log.error("[RepairFanli]FanliId=" + fanli.getId() + ", UserId=" + userId + " decode from fanli but user not in db");
						}
					}
				} catch (Exception e) {
					log.error("[RepairFanli]tradeId=" + fanli.getTradeId() + ",outerCode=" + fanli.getOuterCode() + " error:" + e.getMessage(), e);
				}
			}
			log.error("[RepairFanli]totalCount=" + totalCount + ", successCount=" + successCount);
			// A batch shorter than the requested size is the last one.
			if(list.size() < number) {
				break;
			} else {
				list = tradeDAO.queryFanliListWithOuterCodeAndWithoutUserId(oneDayTime, number, lastFanliId);
			}
		}
	}

	@Override
	public Fanli queryFanliByOuterCodeAndUserId(String outercode, long userId) {
		return tradeDAO.queryFanliByOuterCodeAndUserId(outercode, userId);
	}



	/**
	 * Stores a rebate for a MNOTLOGIN trade without a user. The buyer comes from the parent trade,
	 * else from the tablet click log for the item and trade creation time, where every user id
	 * ending with the trade id's swapped four digits is collected; only a single distinct match is
	 * used, and none or several leave "0". Amount rules match operateWhenOuterCodeEmpty, and no
	 * order track step follows.
	 */
	private void operateIpadNotLogin(Trade trade) {
		String user_id = "0";
		Long orderTrackUserId = getUserIdByParentTradeId(trade.getParentTradeId());
		if (orderTrackUserId == null) {
			String tradeIdStr = String.valueOf(trade.getTradeId());
			String lastUserId = tradeIdStr.substring(tradeIdStr.length() - 4, tradeIdStr.length() - 2);
			String lastFourUserId = tradeIdStr.substring(tradeIdStr.length() - 2, tradeIdStr.length()) + lastUserId;
			long itemId = trade.getItemId();
			Date clickTime = trade.getTradeCreateTime();
			List<String> userIds = ipadItemClickLogDAO.getUserIdsListByItemIdAndClickTime(itemId, clickTime);
			List<String> matchedUserIds = new ArrayList<String>();
			for(String ids : userIds){
				String[] idArr = ids.split(",");
				for(String userId : idArr){
					// Each entry of userIds is a comma-separated list; the same id appearing in
					// several entries counts once.
					if(userId.endsWith(lastFourUserId) && !matchedUserIds.contains(userId)){
						matchedUserIds.add(userId);
					}
				}
			}
			// Exactly one distinct match is required; otherwise the user id stays "0".
			if(matchedUserIds.size() == 1){
				user_id = matchedUserIds.get(0);
			}
		} else {
			user_id = String.valueOf(orderTrackUserId);
		}
		Fanli fanli = new Fanli();
		fanli.setUserId(user_id);
		fanli.setUserNick("");
		fanli.setAlipay("");
		if (!user_id.equals("0")) {
			User user = uCUserDAO.getUserById(Long.valueOf(fanli.getUserId()));
			if (user != null) {
				fanli.setUserNick(user.getTaobaoNick());
				fanli.setAlipay(user.getAlipay());
			}
		}
		fanli.setStatus(0L);
		fanli.setItemTitle(trade.getItemTitle());
		fanli.setMatchType(3L);
		fanli.setRealPayFee(trade.getRealPayFee());
		fanli.setItemId(trade.getItemId());
		fanli.setType(configManager.getFanliType());
		fanli.setSeller(trade.getSeller());
		fanli.setPaymentTime(trade.getPaymentTime());
		fanli.setVisible(0);
		fanli.setTradeId(trade.getTradeId());
		fanli.setTradeCreateTime(trade.getTradeCreateTime());
		fanli.setTradePrice(trade.getPaymentPrice());
		fanli.setCommissionRate(trade.getRate());
		fanli.setCommission(trade.getCommission());
		fanli.setItemNum(trade.getItemNum());
		fanli.setParentTradeId(trade.getParentTradeId());
		fanli.setOuterCode(trade.getOuterCode());
		fanli.setCreateDate(trade.getCreateDate());
		fanli.setClientType(trade.getClientType());
		fanli.setRateFromOutercode(trade.getRateFromOutercode());
		fanli.setAppKey(trade.getAppkey());
		fanli.setShopTitle(trade.getShop());
		fanli.setCategoryId(trade.getCategoryId());
		fanli.setCategoryName(trade.getCategoryName());

		long tfbRate = iCTf8RateConfigManager.getCurrentCommonTf8Rate();
		long tkRate = 0;
		String tkRateFrom = "nocode";
		boolean calculateByRecord = false;
		if (trade.getItemId() != null
				&& trade.getItemId() == configManager.getChongzhi_Init_ItemId()) {
			tkRate = Tf8NumberUtils.multiply1wLongValue(trade.getRate());
			calculateByRecord = true;
			tkRateFrom = "mobile";
			ItemQueryLog.info("no outercode addFanliByTrade2-master item="
					+ trade.getItemId() + ";sellerId=" + trade.getSeller()
					+ ";outerCode=" + trade.getOuterCode());
		} else {
			ItemTF8 itemTF8 = iCItemTF8Manager
					.getItemTF8ByItemIdWithTime(trade.getItemId(),
							trade.getTradeCreateTime());
			if (itemTF8 != null) {
				tkRate = (long) (itemTF8.getRate() * 100);
				tfbRate = itemTF8.getTfbRate();
				calculateByRecord = true;
				tkRateFrom = "tf8";
				fanli.setRealName(String.valueOf(itemTF8.getId()));
				ItemQueryLog
						.info("no outercode addFanliByTrade2-itemTF8 item="
								+ trade.getItemId() + ";sellerId="
								+ trade.getSeller() + ";outerCode="
								+ trade.getOuterCode());
			} else {
				ItemQueryLog.error("operateIpadNotLogin -TkItemRate start");
				tkRate = Tf8NumberUtils.multiply1wLongValue(trade.getRate());
				TkItemRateDetail tkItemRate = icTkItemRateDetailDAO
						.getLatestTkItemRateDetailBeforeDateByItemId(
								trade.getItemId(), trade.getTradeCreateTime(),
								15);
				if (tkItemRate != null) {
					ItemQueryLog.error("operateIpadNotLogin -TkItemRate id:"
							+ tkItemRate.getId());
					tkRate = tkItemRate.getRate();
				}
			}
		}
		double minAmount = Tf8NumberUtils.round(tkRate * trade.getRealPayFee()
				* tfbRate / 100000000);
		double maxAmount = Tf8NumberUtils.round(trade.getCommission()
				* tfbRate / 10000);
		if (calculateByRecord) {
			fanli.setAmount(minAmount > 0 ? minAmount : maxAmount);
		} else {
			fanli.setAmount(minAmount == 0 ? maxAmount
					: (minAmount < maxAmount ? minAmount : maxAmount));
		}
		fanli.setAdjAmount(0.0F);
		fanli.setAmountFromRate(minAmount);
		fanli.setAmountFromReport(maxAmount);
		fanli.setRate(tkRate);
		long point = Math.round(fanli.getAmount() * 100);
		if (0 < fanli.getAmount() && 0 <= point && point < 1) {
			fanli.setAmount(0.01);
			point = 1;
		}
		fanli.setPoint(point);
		IpadMnotLoginFanliLog
				.error("[add]" + fanli.getAmount().floatValue() + ","
						+ fanli.getAmountFromRate().floatValue() + ","
						+ fanli.getAmountFromReport().floatValue() + ","
						+ fanli.getAmountFromReport().floatValue() + ","
						+ tkRateFrom);

		tradeDAO.addFanli(fanli);
		if (NumberUtils.isDigits(fanli.getUserId())) {
			msgFanliManager.addOrIncreaseCreateNum(Long.parseLong(fanli.getUserId()));
		}
	}

	/**
	 * Repairs that day's MNOTLOGIN rebates lacking a user with the same single-match rule as
	 * operateIpadNotLogin, updating only when the matched user exists; rows without click log
	 * entries are skipped.
	 */
	@Override
	public void repairFanliWithMnotLoginOuterCodeAndWithoutUserId(Date thisDay) {
		log.error("[repairFanliWithMnotLoginOuterCodeAndWithoutUserId] begin, currentDay="
				+ new SimpleDateFormat("yyyy-MM-dd").format(thisDay));
		List<Fanli> list = tradeDAO.queryFanliWithMnotLoginOuterCodeAndWithoutUserId(thisDay);
		for(Fanli fanli : list) {
			long itemId = fanli.getItemId();
			Date clickTime = fanli.getTradeCreateTime();
			String tradeIdStr = String.valueOf(fanli.getTradeId());
			String lastUserId = tradeIdStr.substring(tradeIdStr.length() - 4, tradeIdStr.length() - 2);
			String lastFourUserId = tradeIdStr.substring(tradeIdStr.length() - 2, tradeIdStr.length()) + lastUserId;

			List<String> userIds = ipadItemClickLogDAO.getUserIdsListByItemIdAndClickTime(itemId, clickTime);
			if(userIds == null || userIds.isEmpty()) {
				continue;
			}
			List<String> matchedUserIds = new ArrayList<String>();
			for(String ids : userIds){
				for(String userId : ids.split(",")){
					if(userId.endsWith(lastFourUserId) && !matchedUserIds.contains(userId)){
						matchedUserIds.add(userId);
					}
				}
			}
			if(matchedUserIds.size() == 1){
				User user = uCUserDAO.getUserById(Long.valueOf(matchedUserIds.get(0)));
				if (user != null) {
					long fanliId = fanli.getId();
					long userId = Long.valueOf(matchedUserIds.get(0));
					String userNick = user.getTaobaoNick();
					String alipay = user.getAlipay();
					tradeDAO.updateFanliUserInfoByFanliId(fanliId , userId , userNick , alipay);
					IpadMnotLoginFanliLog.error("[repair]"
							+ fanliId + ","
							+ userId + ","
							+ userNick + ","
							+ alipay);
				}
			}
		}
		list = null;
		log.error("[repairFanliWithMnotLoginOuterCodeAndWithoutUserId] end");
	}

	@Override
	public List<Fanli> queryFanliListByOperationDate(Date operationDate,
			int begin, int size) {
		return tradeDAO.queryFanliListByOperationDate(operationDate, begin, size);
	}

	@Override
	public void updateFanliAlipayInSomeStatus(long userId, String alipay) {
		tradeDAO.updateFanliAlipayInSomeStatus(userId, alipay);		
	}

	@Override
	public Fanli getLatestFanliByUserId(long userId) {
		return tradeDAO.getLatestFanliByUserId(userId);
	}

	@Override
	public void updateFanliUserInfoByFanliId(long fanliId, long userId, String userNick, String alipay) {
		tradeDAO.updateFanliUserInfoByFanliId(fanliId , userId , userNick , alipay);
	}


	/**
	 * Counts sale-market rows for the last dayType days ending at the start of today. All three
	 * parameters must be non-empty, otherwise flag is paramIsEmpty; a non-numeric dayType or a
	 * query failure gives fail and no count.
	 */
	@Override
	public Map<String, Object> getMarketInfo(String dayType,
			String conditionType, String compareValue) {
		Map<String,Object> resultMap=new HashMap<String,Object>();
		String flag = null;
		if(!Tf8StringUtils.isEmpty(dayType) && !Tf8StringUtils.isEmpty(conditionType) && !Tf8StringUtils.isEmpty(compareValue)){
			try{
				 Integer day=Integer.valueOf(dayType.toString());
				 // The end of the window is the start of today, parsed back from the text
				 // Tf8DateUtils.getTodayStart returns; a dayType of 7 starts the window seven days
				 // earlier.
				 String yesterDay=Tf8DateUtils.getTodayStart();
				 Date endDate=Tf8DateUtils.getNeedTime(yesterDay,"yyyy-MM-dd HH:mm:ss");
				 Date startDate=Tf8DateUtils.dateCalcu(endDate, -day, Calendar.DAY_OF_MONTH);
				 Map<String,Object> paramMap=new HashMap<String,Object>();
				 paramMap.put("startTime", startDate);
				 paramMap.put("endTime", endDate);
				 paramMap.put("conditionType", conditionType);
				 paramMap.put("compareValue", compareValue);
				 Integer count=tradeDAO.getSaleMarketInfoCount(paramMap);
				 resultMap.put("count", count);
				 flag="success";
			}catch(Exception e){
				log.error("ERROR IN  TradeManagerImpl ===> getMarketInfo method ",e);
				flag="fail";
			}
			resultMap.put("flag", flag);
			return resultMap;
			
		}else{
			flag="paramIsEmpty";
		}
		resultMap.put("flag", flag);
		return resultMap;
	}

	@Override
	public List<FanliRank> queryAllFanliRankBySumSortDesc() {
		return tradeDAO.queryAllFanliRankBySumSortDesc();
	}

	/**
	 * Patches the parent-level 10/11 row with the report's outer code, client type, rate source
	 * and page, but only when the helper reports an empty outer code for this item and match type.
	 * Page comes from the title record, else the item click, else the outer-code click, else
	 * empty; returns the updated row count or 0.
	 */
	private int updateFromReport(Trade trade, ShoppingCartFanliHelper cartFanliHelper, long matchType) {
		if (cartFanliHelper.hasEmptyOutercode(trade.getItemId(), matchType)) {
			Fanli fanli = new Fanli();
			fanli.setParentTradeId(trade.getParentTradeId());
			fanli.setItemId(trade.getItemId());
			fanli.setOuterCode(trade.getOuterCode());
			fanli.setClientType(trade.getClientType());
			fanli.setRateFromOutercode(trade.getRateFromOutercode());
			UserTitle userTitle = getUserTitleByOutcode(trade.getOuterCode());
			if (userTitle != null) {
				fanli.setPage(userTitle.getPage());
			} else {
				UserItem userItem = getUserItemByTrade(trade.getItemId(), trade.getOuterCode(), trade.getTradeCreateTime());
				if (userItem == null) userItem = getUserItemByOutcode(trade.getOuterCode());
				fanli.setPage(userItem == null ? "" : userItem.getPage());
			}
			return this.tradeDAO.updateFromReport(fanli);
		}
		return 0;
	}

	/**
	 * Patches the flash rebate of this sub-trade only while FanliUtils.hasNoTradeTimeForFlash
	 * holds, adding payment time and report fields. When exactly one row is updated the row is
	 * reloaded and its lottery pocket is paid out if FanliUtils.afterBill holds, otherwise locked.
	 */
	private int updateFromReportByTradeId(Trade trade, ShoppingCartFanliHelper cartFanliHelper, long matchType) {
		Fanli oldFanli = cartFanliHelper.findFanli(trade.getTradeId());
		if (!FanliUtils.hasNoTradeTimeForFlash(oldFanli)) {
			return 0;
		}
		Fanli fanli = new Fanli();
		fanli.setParentTradeId(trade.getParentTradeId());
		fanli.setPaymentTime(trade.getPaymentTime());
		fanli.setItemId(trade.getItemId());
		fanli.setOuterCode(trade.getOuterCode());
		fanli.setClientType(trade.getClientType());
		fanli.setTradeId(trade.getTradeId());
		fanli.setRateFromOutercode(trade.getRateFromOutercode());
		UserTitle userTitle = getUserTitleByOutcode(trade.getOuterCode());
		if (userTitle != null) {
			fanli.setPage(userTitle.getPage());
		} else {
			UserItem userItem = getUserItemByTrade(trade.getItemId(), trade.getOuterCode(), trade.getTradeCreateTime());
			if (userItem == null) userItem = getUserItemByOutcode(trade.getOuterCode());
			fanli.setPage(userItem == null ? "" : userItem.getPage());
		}
		int result = this.tradeDAO.updateFromReportByTradeId(fanli);
		if (result == 1) {
			oldFanli = this.getFanliById(oldFanli.getId());
			if (FanliUtils.afterBill(oldFanli)) {
				this.hongbaoPointSendManager.sendLotteryPocketPoint(oldFanli);
			} else {
				this.hongbaoPointSendManager.lockLotteryPocket(oldFanli);
			}
		}
		return result;
	}

	/**
	 * Used when a 10/11 report arrives for an existing flash row. Payment time and a cleared outer
	 * code are set on the passed object at once, and the pocket is paid out at once when afterBill
	 * holds. The row is written only when the trade time is more than three days past; otherwise 0
	 * is returned and the changes stay on the object.
	 */
	public int updateTradeTimeFromOrderDetail(Fanli existFanli, Date tradeTime) {
		if (!FanliUtils.hasNoTradeTimeForFlash(existFanli)) {
			return 0;
		}
		
		existFanli.setPaymentTime(tradeTime);
		existFanli.setOuterCode(null);
		
		if (FanliUtils.afterBill(existFanli)) {
			this.hongbaoPointSendManager.sendLotteryPocketPoint(existFanli);
		}
		
		// 交易时间超过3天才更新
		if (DateUtils.addDays(tradeTime, 3).before(new Date())) {
			if (!FanliUtils.afterBill(existFanli)) {
				this.hongbaoPointSendManager.lockLotteryPocket(existFanli);
			}
			return this.tradeDAO.updateFromReportByTradeId(existFanli);
		}
		return 0;
	}

	/**
	 * Wraps the single row in a list so processFanliList can fill its picture path.
	 */
	@Override
	public Fanli getFanliByFanliId(long fanliId) throws ManagerException {
		Fanli fanli = tradeDAO.getFanliByFanliId(fanliId);
		List<Fanli> list = new ArrayList<Fanli>();
		list.add(fanli);
		return processFanliList(list,false).get(0);
	}

	@Override
	public void updateFanliStatusByStatusAndDayNum(long newStatus, long oldStatus, int dayNum) {
		tradeDAO.updateFanliStatusByStatusAndDayNum(newStatus, oldStatus, dayNum);
	}

	/**
	 * Settles status 301 rebates page by page, 100 at a time, passing the last seen id to fetch
	 * the next page. Rows paid more than 14 days ago fall back to the rate amount with matching
	 * points and no adjustment; newer rows move to 302 once the user's sale-market-route log shows
	 * a success. An exception ends the run and the count so far is returned.
	 */
	@Override
	public int dealFanliForSaleMarkteRoute() {
		int totalCount = 0;
		long fanliId = 0;
		final int PAGE_SIZE = 100;
		final int MAX_FANLI_WAIT_DAY = 14;
		int size = 0;
		try {
			do {
				List<Fanli> list = tradeDAO.queryFanliPageByStatus(301L,
						fanliId, PAGE_SIZE);
				size = list == null ? 0 : list.size();
				if (list != null && list.size() > 0) {
					for(Fanli fanli : list) {
						fanliId = fanli.getId();
						Calendar cal = Calendar.getInstance();
						cal.setTime(fanli.getPaymentTime());
						cal.add(Calendar.DATE, MAX_FANLI_WAIT_DAY);
						// True when payment time plus 14 days already lies in the past.
						if(cal.getTimeInMillis() < System.currentTimeMillis()) {
							// 近2个星期都没有补贴成功,按点击比例金额更新返利
							float adjAmount = 0;
							double newAmount = fanli.getAmountFromRate();
							// Points in hundredths, so 4.256 becomes 426.
							long newPoint = Math.round(newAmount * 100);
							tradeDAO.updateFanliAmountForSaleMarketRoute(fanliId, newAmount, newPoint, adjAmount);
						} else {
							// 判断是否补贴成功
							long userId = Long.valueOf(fanli.getUserId());
							if(saleMarketRouteLogInManagerDAO.existsSuccessSaleMarketRouteLogForInvitor(userId)) {
								Fanli uf = new Fanli();
								uf.setStatus(302L);
								uf.setTradeId(fanli.getTradeId());
								tradeDAO.updateFanli(uf);
							}
						}
						totalCount++;
					}
				}
			} while (size >= PAGE_SIZE);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return totalCount;
	}

	@Override
	public List<Fanli> getFanliByCondition(Map<String, Object> param) {
		return this.tradeDAO.getFanliByCondition(param);
	}

	@Override
	public Integer countFanliByCondition(Map<String,Object> param){
		return this.tradeDAO.countFanliByCondition(param);
	}

	/**
	 * Previews a rebate without saving and returns amount divided by pay fee, so 4.00 on 100.00
	 * gives 0.04. Non-positive ids or order number throw IllegalArgumentException; a failed or
	 * null preview, or a non-positive amount or fee, gives 0.
	 */
	@Override
	public float resolveFanliRateByOrderTrack(long userId, long tradeId, MmsItemOrderDetail orderDetail) {
		if (userId <= 0 || tradeId <= 0 || NumberUtils.toLong(orderDetail.getOrderNo()) <= 0) {
			throw new IllegalArgumentException();
		}
		Fanli fanli;
		try {
			Trade trade = new Trade(userId, tradeId, orderDetail);
			fanli = this.addFanliByTrade2(trade, false);
		} catch (Exception ex) {
			log.error("resolveFanliRateByOrderTrack error: ", ex);
			return 0;
		}
		if (fanli != null && fanli.getAmount() > 0 && fanli.getRealPayFee() > 0) {
			return (float)(fanli.getAmount() / fanli.getRealPayFee());
		}
		return 0;
	}

	/**
	 * Preview variant returning rate, amount and points; null when the trade is null, when item id
	 * and payment price are both missing, when the preview yields no rebate, or when it throws.
	 */
	@Override
	public FanliRateDTO resolveFanliRateByOrderTrack(Trade trade) {
		if (trade == null || (trade.getItemId() == null && trade.getPaymentPrice() == null)) {
			return null;
		}
		try {
			Fanli fanli = this.addFanliByTrade2(trade, false);
			if (fanli == null){
				return null;
			}
			FanliRateDTO fanliRateDTO = new FanliRateDTO();
			fanliRateDTO.setFaniRate(fanli.getAmount() / fanli.getRealPayFee().floatValue());
			fanliRateDTO.setFanliAmount(fanli.getAmount().doubleValue());
			fanliRateDTO.setFanliPoint(fanli.getPoint().intValue());
			return fanliRateDTO;
		} catch (Exception e) {
			log.error("resolveFanliRateByOrderTrack error: ", e);
		}
		return null;
	}

	/**
	 * Same status flags as getThreeMonthFanliByUserId, but the caller supplies the start time and
	 * there is no paging.
	 */
	@Override
	public int countAllStatusFanliListByUserIdAndTime(long userId, Date tradeTime, int tid) {
		HashMap<String,Object> params = new HashMap<>(4);
		params.put("userId", userId);
		params.put("tradeTime", tradeTime);
		if (tid == 2) {
			params.put("waitStatusFlag", true);
		} else if (tid == 3) {
			params.put("endStatusFlag", true);
		}
		return tradeDAO.countAllStatusFanliListByUserIdAndTime(params);
	}

	public List<Long> getUserIdListByTableName(String tableName, long userId, int size) {
		return this.tradeDAO.getUserIdListByTableName(tableName, userId, size);
	}

	@Override
	public List<FanliRealPay> getFanliPayListByUserIdAndTableName(List<String> tableName, long userId) {
		return this.tradeDAO.getFanliPayListByUserIdAndTableName(tableName, userId);
	}

	@Override
	public boolean existRiskControlOrder(long userId) {
		return this.tradeDAO.existRiskControlOrder(userId);
	}

	@Override
	public UserTbFanliCount getTbFanliCountForCalcLevel(long userId, Date calcDateEnd) {
		return this.tradeDAO.getTbFanliCountForCalcLevel(userId, calcDateEnd);
	}

}
