/*
 * Groups one user's Taobao rebate figures: the trade count and three Double sums, for paid fee,
 * commission and rebate. The class does no arithmetic. The values arrive through setters and start
 * as null, and nothing here relates the rebate sum to the commission sum or the count to the sums.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's Taobao rebate counts used to compute the user level.
 */
public class UserTbFanliCount implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Integer tradeCount;
	private Double realPayFeeAmount;
	private Double commissionAmount;
	private Double fanliAmount;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getTradeCount() {
		return tradeCount;
	}

	public void setTradeCount(Integer tradeCount) {
		this.tradeCount = tradeCount;
	}

	public Double getRealPayFeeAmount() {
		return realPayFeeAmount;
	}

	public void setRealPayFeeAmount(Double realPayFeeAmount) {
		this.realPayFeeAmount = realPayFeeAmount;
	}

	public Double getCommissionAmount() {
		return commissionAmount;
	}

	public void setCommissionAmount(Double commissionAmount) {
		this.commissionAmount = commissionAmount;
	}

	public Double getFanliAmount() {
		return fanliAmount;
	}

	public void setFanliAmount(Double fanliAmount) {
		this.fanliAmount = fanliAmount;
	}
}
