/*
 * Serializable bean for one compensating rebate on a trade. It records who receives it, how much,
 * which item and seller, and the two rates being compared. The rates have different types: the
 * outer-code rate is a nullable Float and the reported rate is a primitive int, so only the first
 * can tell a missing value from zero.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An extra rebate paid when an order's click rate was higher than its reported rate.
 */
public class FanliCompensate implements Serializable {
	private static final long serialVersionUID = 1L;

	private long tradeId;
	private long userId;
	/**
	 * A double, while the rates are float and int, so arithmetic mixing them is carried out in
	 * double.
	 */
	private double amount;
	private long itemId;
	private String title;
	private String sellerNick;
	/**
	 * This can be null, and unboxing it in a comparison with the int rate then throws
	 * NullPointerException.
	 */
	private Float rateFromOutercode;
	private int rateFromReport;

	public long getTradeId() {
		return tradeId;
	}

	public void setTradeId(long tradeId) {
		this.tradeId = tradeId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Float getRateFromOutercode() {
		return rateFromOutercode;
	}

	public void setRateFromOutercode(Float rateFromOutercode) {
		this.rateFromOutercode = rateFromOutercode;
	}

	public int getRateFromReport() {
		return rateFromReport;
	}

	public void setRateFromReport(int rateFromReport) {
		this.rateFromReport = rateFromReport;
	}
}
