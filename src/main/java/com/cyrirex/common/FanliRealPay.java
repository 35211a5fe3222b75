package com.cyrirex.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One paid rebate order read from a month table of rebates: the trade, what the buyer paid and
 * when.
 */
public class FanliRealPay implements Serializable {

	/**
	 * A fixed serial version keeps serialized copies readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private Long tradeId;

	private Float realPayFee;

	private Date paymentTime;

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Float getRealPayFee() {
		return realPayFee;
	}

	public void setRealPayFee(Float realPayFee) {
		this.realPayFee = realPayFee;
	}

	public Date getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(Date paymentTime) {
		this.paymentTime = paymentTime;
	}
}
