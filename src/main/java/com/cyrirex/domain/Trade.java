/*
 * Holds one trade row for the rebate flow: the trade, parent trade, item and user ids, item and
 * shop details, the trade and payment times, the money amounts and rates, and the outer code with
 * its client type and app key. Besides plain accessors, one constructor fills a subset of the
 * fields from an MmsItemOrderDetail line and leaves the rest null or 0. Apart from that
 * constructor, fields change only through their setters, which store values with no checks or
 * derived results.
 */
package com.cyrirex.domain;

import com.cyrirex.fanli.domain.MmsItemOrderDetail;
import java.io.Serializable;
import java.util.Date;
import org.apache.commons.lang.math.NumberUtils;

/**
 * A Taobao trade reported for rebate: the order, the item, the paid fee and the commission, with
 * the outer code that ties it to a click.
 */
public class Trade implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive, so an unset user id reads as 0 rather than null; matchType behaves the same
	 * way.
	 */
	private long userId;
	private Long tradeId;
	private Long parentTradeId;
	private Long itemId;
	private String itemTitle;
	private Long itemNum;
	private String seller;
	private String shop;
	private Long categoryId;
	private String categoryName;
	private Date tradeCreateTime;
	private Date paymentTime;
	private Date createDate;
	/**
	 * Amounts set by the MMS constructor are the line's cent amount divided by 100.
	 */
	private Float paymentPrice;
	private Float realPayFee;
	private Float rate;
	private Float commission;
	private Float rateFromOutercode;
	private String outerCode;
	private Integer clientType;
	private String appkey;
	private long matchType;

	/**
	 * Leaves every field unset: the wrapper-typed ones are null, and userId and matchType are 0.
	 */
	public Trade() {
	}

	/**
	 * A trade built from one line of an MMS order, used to work out the rebate of a tracked order
	 * before Taobao reports it: the parent trade is the order number, the times come from the
	 * line, and the paid fee is the line's pay amount in cents (1999 becomes 19.99). No commission
	 * is known yet, so commission and rate are 0.
	 */
	public Trade(long userId, long tradeId, MmsItemOrderDetail orderDetail) {
		this.userId = userId;
		this.tradeId = tradeId;
		// NumberUtils.toLong returns 0 when the order number is null or not a valid long, so a bad
		// order number yields parent trade 0 instead of an exception.
		this.parentTradeId = NumberUtils.toLong(orderDetail.getOrderNo());
		// The item id gets no default value, unlike the order number above.
		this.itemId = Long.valueOf(orderDetail.getItemId());
		this.tradeCreateTime = orderDetail.getOrderCreateTime();
		this.paymentTime = orderDetail.getPayTime();
		// intValue() drops any fraction of the pay amount before dividing, and the divisor 100.00f
		// makes this a float division; for example, 250 gives 2.5 and 7 gives 0.07.
		this.realPayFee = orderDetail.getPayAmount() == null ? 0F
				: orderDetail.getPayAmount().intValue() / 100.00f;
		// Only one amount is read from the line, so the price is set equal to the paid fee.
		this.paymentPrice = this.realPayFee;
		this.commission = 0F;
		this.rate = 0F;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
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

	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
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

	public Float getPaymentPrice() {
		return paymentPrice;
	}

	public void setPaymentPrice(Float paymentPrice) {
		this.paymentPrice = paymentPrice;
	}

	public Float getRealPayFee() {
		return realPayFee;
	}

	public void setRealPayFee(Float realPayFee) {
		this.realPayFee = realPayFee;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public Float getCommission() {
		return commission;
	}

	public void setCommission(Float commission) {
		this.commission = commission;
	}

	public Float getRateFromOutercode() {
		return rateFromOutercode;
	}

	public void setRateFromOutercode(Float rateFromOutercode) {
		this.rateFromOutercode = rateFromOutercode;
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

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public long getMatchType() {
		return matchType;
	}

	public void setMatchType(long matchType) {
		this.matchType = matchType;
	}
}
