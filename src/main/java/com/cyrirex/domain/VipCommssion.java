/*
 * Holds one commission plan of a seller: nick, shop URL, plan name and type, two strings for
 * whether approval is needed and the approval status, and two rates. The base rate and the
 * adjusted rate are separate Integer fields in the same scaled unit, and nothing here derives one
 * from the other or converts either one to a percent.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A commission plan of a Taoke VIP seller; rates are percent times 100 (2.5% is 250).
 */
public class VipCommssion implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sellerNick;
	private String shopUrl;
	private String planName;
	private String planType;
	private String needApproved;
	private String approveStatus;
	/**
	 * At this scale 1000 means 10%, so dividing by 100 gives the percent.
	 */
	private Integer commissionRate;
	private Integer adjCommissionRate;

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public String getNeedApproved() {
		return needApproved;
	}

	public void setNeedApproved(String needApproved) {
		this.needApproved = needApproved;
	}

	public String getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(String approveStatus) {
		this.approveStatus = approveStatus;
	}

	public Integer getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Integer commissionRate) {
		this.commissionRate = commissionRate;
	}

	public Integer getAdjCommissionRate() {
		return adjCommissionRate;
	}

	public void setAdjCommissionRate(Integer adjCommissionRate) {
		this.adjCommissionRate = adjCommissionRate;
	}
}
