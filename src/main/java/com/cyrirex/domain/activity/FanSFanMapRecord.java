package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * Pairs a user's fan-s-fan trade with the trade it was matched to; outerId is the patch order that
 * paid the extra rebate (0 until paid).
 */
public class FanSFanMapRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long userId;
	/**
	 * Both trade ids are primitive longs; the class does not check that they differ or that either
	 * is set.
	 */
	private long fanSFanTradeId;
	private long pairsTradeId;
	/**
	 * Since 0 marks an unpaid record, a patch order id of 0 cannot be told apart from no payment.
	 */
	private long outerId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getFanSFanTradeId() {
		return fanSFanTradeId;
	}

	public void setFanSFanTradeId(long fanSFanTradeId) {
		this.fanSFanTradeId = fanSFanTradeId;
	}

	public long getPairsTradeId() {
		return pairsTradeId;
	}

	public void setPairsTradeId(long pairsTradeId) {
		this.pairsTradeId = pairsTradeId;
	}

	public long getOuterId() {
		return outerId;
	}

	public void setOuterId(long outerId) {
		this.outerId = outerId;
	}
}
