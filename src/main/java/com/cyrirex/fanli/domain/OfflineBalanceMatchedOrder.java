/*
 * Holds one matched order of an offline-settled item as boxed properties with getters and setters
 * and no logic; every field stays null until set.
 */
package com.cyrirex.fanli.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A matched rebate order of an item settled offline with the seller, kept for the settlement with
 * that seller.
 */
public class OfflineBalanceMatchedOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * tradeId and parentTradeId are both Long, the same types as in Fanli, so they copy from a
	 * rebate row without conversion.
	 */
	private Long tradeId;
	private Long parentTradeId;
	private Long itemId;
	/**
	 * userId is a Long here but a String in Fanli.
	 */
	private Long userId;
	private String sellerNick;
	private Date tradeTime;
	/**
	 * matchedClickTime and matchedOuterCode are independent properties; nothing in the class
	 * requires the click time to precede tradeTime or a code to be present when a time is.
	 */
	private Date matchedClickTime;
	private String matchedOuterCode;
	private Float payAmount;
	private Integer payCount;
	private Float realPrice;
	/**
	 * incomeRate is an Integer, unlike Fanli's Float commissionRate, so fractional rates cannot be
	 * held here.
	 */
	private Integer incomeRate;
	/**
	 * status is an Integer here but a Long in Fanli.
	 */
	private Integer status;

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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Date getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(Date tradeTime) {
		this.tradeTime = tradeTime;
	}

	public Date getMatchedClickTime() {
		return matchedClickTime;
	}

	public void setMatchedClickTime(Date matchedClickTime) {
		this.matchedClickTime = matchedClickTime;
	}

	public String getMatchedOuterCode() {
		return matchedOuterCode;
	}

	public void setMatchedOuterCode(String matchedOuterCode) {
		this.matchedOuterCode = matchedOuterCode;
	}

	public Float getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(Float payAmount) {
		this.payAmount = payAmount;
	}

	public Integer getPayCount() {
		return payCount;
	}

	public void setPayCount(Integer payCount) {
		this.payCount = payCount;
	}

	public Float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(Float realPrice) {
		this.realPrice = realPrice;
	}

	public Integer getIncomeRate() {
		return incomeRate;
	}

	public void setIncomeRate(Integer incomeRate) {
		this.incomeRate = incomeRate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
