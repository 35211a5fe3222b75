package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A seller with a Taoke plan (campaign) the site can use.
 */
public class TkPlanSeller implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Same Long type as TkPlanItemRate.campaignId, so the two match directly.
	 */
	private Long campaignId;

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}
}
