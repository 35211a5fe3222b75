/*
 * Holds one rebate row as boxed properties and adds two behaviours: it derives a monthly history
 * table name from the payment time, and it orders rows newest first. The instance getTableName()
 * delegates to the static getTableName(Date), which appends the formatted year and month to a
 * fixed prefix. compareTo uses the private compareDesc helper for both of its keys. Every field is
 * boxed, so any of them may be null, and unboxing an unset amount or id throws
 * NullPointerException.
 */
package com.cyrirex.fanli.domain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A rebate row: one reported Taobao trade matched (or not) to a user, with its amounts and status.
 */
public class Fanli implements Serializable, Comparable<Fanli> {

	private static final long serialVersionUID = 1L;

	/**
	 * The prefix is joined directly to a yyyyMM string, so it has to end with the underscore to
	 * give names like core.fanli_201412 for December 2014.
	 */
	private static final String TABLE_PREFIX = "core.fanli_";

	private Long id;
	private Long tradeId;
	private Long parentTradeId;
	private Date tradeCreateTime;
	private Date paymentTime;
	private Date createDate;
	private Date operationDate;
	/**
	 * userId is text here, while MallFanli and OfflineBalanceMatchedOrder hold it as a Long, so
	 * copying between them needs a conversion.
	 */
	private String userId;
	private String userNick;
	private String alipay;
	private Long status;
	private Long matchType;
	private Integer visible;
	private Integer type;
	private Long itemId;
	private String itemTitle;
	private Long itemNum;
	private String seller;
	private String shopTitle;
	private Long categoryId;
	private String categoryName;
	/**
	 * Money-like fields mix Float and Double: realPayFee, tradePrice, commission,
	 * rateFromOutercode and adjAmount are Float, while amount, amountFromRate and amountFromReport
	 * are Double; arithmetic across them widens to double, and a Float keeps only about seven
	 * significant digits.
	 */
	private Float realPayFee;
	private Float tradePrice;
	private Float commissionRate;
	private Float commission;
	private Long rate;
	private Float rateFromOutercode;
	private Double amount;
	private Float adjAmount;
	private Double amountFromRate;
	private Double amountFromReport;
	private Long point;
	private String outerCode;
	private Integer clientType;
	private String page;
	private String appKey;
	private String realName;
	private String batchNo;
	private String picPath;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Long getParentTradeId() {
		return parentTradeId;
	}

	public void setParentTradeId(Long parentTradeId) {
		this.parentTradeId = parentTradeId;
	}

	public Date getTradeCreateTime() {
		return tradeCreateTime;
	}

	public void setTradeCreateTime(Date tradeCreateTime) {
		this.tradeCreateTime = tradeCreateTime;
	}

	public Date getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(Date paymentTime) {
		this.paymentTime = paymentTime;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getOperationDate() {
		return operationDate;
	}

	public void setOperationDate(Date operationDate) {
		this.operationDate = operationDate;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getMatchType() {
		return matchType;
	}

	public void setMatchType(Long matchType) {
		this.matchType = matchType;
	}

	public Integer getVisible() {
		return visible;
	}

	public void setVisible(Integer visible) {
		this.visible = visible;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public Long getItemNum() {
		return itemNum;
	}

	public void setItemNum(Long itemNum) {
		this.itemNum = itemNum;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getShopTitle() {
		return shopTitle;
	}

	public void setShopTitle(String shopTitle) {
		this.shopTitle = shopTitle;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Float getRealPayFee() {
		return realPayFee;
	}

	public void setRealPayFee(Float realPayFee) {
		this.realPayFee = realPayFee;
	}

	public Float getTradePrice() {
		return tradePrice;
	}

	public void setTradePrice(Float tradePrice) {
		this.tradePrice = tradePrice;
	}

	public Float getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Float commissionRate) {
		this.commissionRate = commissionRate;
	}

	public Float getCommission() {
		return commission;
	}

	public void setCommission(Float commission) {
		this.commission = commission;
	}

	public Long getRate() {
		return rate;
	}

	public void setRate(Long rate) {
		this.rate = rate;
	}

	public Float getRateFromOutercode() {
		return rateFromOutercode;
	}

	public void setRateFromOutercode(Float rateFromOutercode) {
		this.rateFromOutercode = rateFromOutercode;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Float getAdjAmount() {
		return adjAmount;
	}

	public void setAdjAmount(Float adjAmount) {
		this.adjAmount = adjAmount;
	}

	public Double getAmountFromRate() {
		return amountFromRate;
	}

	public void setAmountFromRate(Double amountFromRate) {
		this.amountFromRate = amountFromRate;
	}

	public Double getAmountFromReport() {
		return amountFromReport;
	}

	public void setAmountFromReport(Double amountFromReport) {
		this.amountFromReport = amountFromReport;
	}

	public Long getPoint() {
		return point;
	}

	public void setPoint(Long point) {
		this.point = point;
	}

	public String getOuterCode() {
		return outerCode;
	}

	public void setOuterCode(String outerCode) {
		this.outerCode = outerCode;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	/**
	 * The name of the monthly history table that holds rebates paid at the given time, e.g.
	 * "core.fanli_201503" for March 2015; null when the time is unknown.
	 */
	public static String getTableName(Date paymentTime) {
		// A missing payment time yields null rather than a name, so callers building a query from
		// getTableName() must check for null before using it.
		if (paymentTime == null) {
			return null;
		}
		// A new SimpleDateFormat is built on each call because an instance keeps mutable state and
		// must not be shared between threads unguarded; it formats in the JVM default time zone,
		// so a payment at 00:30 on the first day of a month in that zone lands in that month's
		// table, not the previous one.
		return TABLE_PREFIX + new SimpleDateFormat("yyyyMM").format(paymentTime);
	}

	/**
	 * The monthly history table of this rebate, from its payment time.
	 */
	public String getTableName() {
		// Reads the current paymentTime on each call, so changing it with setPaymentTime moves the
		// row to another month's table name.
		return getTableName(paymentTime);
	}

	/**
	 * Newest trade first (by trade creation time, then by id), so merged month tables read as one
	 * list; rows without a time sort last.
	 */
	public int compareTo(Fanli other) {
		// other must not be null: its fields are read directly, so a null argument throws
		// NullPointerException. Times are compared first; only equal or both-missing times fall
		// through to the id.
		int byTime = compareDesc(tradeCreateTime, other.tradeCreateTime);
		if (byTime != 0) {
			return byTime;
		}
		// Ties on time are broken by id, larger first: for two rows created at the same moment
		// with ids 10 and 7, the row with id 10 sorts first. Two null ids return 0, so such rows
		// count as equal.
		return compareDesc(id, other.id);
	}

	/**
	 * Reverses natural order and places null after any value: for a = 5 and b = 3 it returns
	 * 3.compareTo(5), a negative number, so 5 sorts ahead of 3.
	 */
	private static <T extends Comparable<T>> int compareDesc(T a, T b) {
		// A null first value sorts after a non-null one (returns 1) and ties with another null
		// (returns 0).
		if (a == null) {
			return b == null ? 0 : 1;
		}
		// A null second value with a non-null first returns -1, the mirror of the case above,
		// which keeps the comparison symmetric.
		if (b == null) {
			return -1;
		}
		return b.compareTo(a);
	}
}
