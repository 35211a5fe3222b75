/*
 * Holds one Taoke click URL for an item under a campaign as a serializable bean, with its
 * commission rate and when the row was created and last updated.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A Taoke click URL of an item for a campaign or apply account.
 */
public class TkItemClickUrl implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long itemId;
	/**
	 * A String here, while TkPlanItemRate and TkPlanSeller hold campaignId as a Long, so joining
	 * them needs a conversion.
	 */
	private String campaignId;
	private String clickUrl;
	/**
	 * A nullable Float rate.
	 */
	private Float rate;
	private Date created;
	private Date updated;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}
}
