/*
 * Serializable record of one flash rebate payment for an order. It holds who got it (userId,
 * alipayAccount), which order (tradeId and parentTradeId), the channel and cookie, the amount, the
 * time and the status. The bean only stores and returns values.
 */
package com.cyrirex.domain.flashfanli;

import java.io.Serializable;
import java.util.Date;

/**
 * One flash rebate paid ahead for an order, with the user, channel and amount it was granted for.
 */
public class FlashFanliRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private Long tradeId;
	private Long parentTradeId;
	private String cookie;
	private String alipayAccount;
	private String channelCode;
	/**
	 * A whole-number Integer. The bean does no rounding or range check, so a negative or null
	 * amount is kept as given.
	 */
	private Integer amount;
	private Date fanliTime;
	/**
	 * A bare Integer with no constants defined here, so its meaning rests on the code that writes
	 * it.
	 */
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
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

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Date getFanliTime() {
		return fanliTime;
	}

	public void setFanliTime(Date fanliTime) {
		this.fanliTime = fanliTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
