/*
 * Holds the commission rate of one item under one campaign as a serializable bean, with all three
 * fields boxed and nullable.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The commission rate of an item in a seller's Taoke plan.
 */
public class TkPlanItemRate implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long itemId;
	private Long campaignId;
	/**
	 * A Float rate, while TkItemRate keeps its rate as a Long.
	 */
	private Float rate;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}
}
