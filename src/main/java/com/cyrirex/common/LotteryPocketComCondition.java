package com.cyrirex.common;

import com.cyrirex.domain.ItemTF8;
import com.cyrirex.fanli.domain.Fanli;

import java.util.Date;

import org.apache.commons.lang.math.NumberUtils;

/**
 * The facts of one rebate order that a red packet (lottery pocket) is matched against: its user,
 * times, paid amount, whether it is a high-rebate (gaofan) order, and the trade sources (0 any
 * client, 1 app, 2 PC) it may use.
 */
public class LotteryPocketComCondition {

	private final long userId;

	private final Date tradeCreateTime;

	private final Date paymentTime;

	private final float realPayFee;

	private final boolean gaofan;

	/**
	 * Empty until setTradeSources runs, so every source is refused until then.
	 */
	private int[] tradeSources = new int[0];

	/**
	 * Takes the order's facts from the rebate; the order is high-rebate when a member item
	 * (itemTF8) was found for it. A user id that is not a number counts as 0 and a missing paid
	 * amount as 0.
	 */
	public LotteryPocketComCondition(Fanli fanli, ItemTF8 itemTF8) {
		// fanli must not be null; a null or non-numeric user id becomes 0.
		this.userId = NumberUtils.toLong(fanli.getUserId());
		this.tradeCreateTime = fanli.getTradeCreateTime();
		this.paymentTime = fanli.getPaymentTime();
		this.realPayFee = fanli.getRealPayFee() == null ? 0f : fanli.getRealPayFee().floatValue();
		this.gaofan = itemTF8 != null;
	}

	public long getUserId() {
		return userId;
	}

	public Date getTradeCreateTime() {
		return tradeCreateTime;
	}

	public Date getPaymentTime() {
		return paymentTime;
	}

	public float getRealPayFee() {
		return realPayFee;
	}

	public boolean isGaofan() {
		return gaofan;
	}

	public void setTradeSources(int[] tradeSources) {
		// Copied, so later changes to the caller's array do not alter this condition; null becomes
		// empty.
		this.tradeSources = tradeSources == null ? new int[0] : tradeSources.clone();
	}

	/**
	 * Whether a red packet restricted to the given trade source fits this order; a packet without
	 * a source never fits.
	 */
	public boolean isValidTradeSource(Integer tradeSource) {
		if (tradeSource == null) {
			return false;
		}
		for (int source : tradeSources) {
			// Compared exactly; source 0 matches only a packet whose source is 0.
			if (source == tradeSource.intValue()) {
				return true;
			}
		}
		return false;
	}
}
