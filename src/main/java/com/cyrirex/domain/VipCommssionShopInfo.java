/*
 * Carries a shop's sign-up to a plan: seller nick, the tianmao flag, shop title and URL, plan name
 * and URL, join date, the shop's approval status and date, and a rejection reason. The status is a
 * string and the reason a separate field, so this class does not tie whether the reason is filled
 * to the status. tianmao is a primitive boolean that reads false until set, and every other field
 * starts as null.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A Taoke VIP shop's sign-up to a commission plan, as read from the Taoke pages.
 */
public class VipCommssionShopInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sellerNick;
	private boolean tianmao;
	private String shopTitle;
	private String shopUrl;
	private String planName;
	private String planUrl;
	/**
	 * The join date and approval date are stored separately, so a shop can have a join date while
	 * its approval date is still null.
	 */
	private Date joinDate;
	private String shopApproveStatus;
	private Date shopApproveDate;
	private String rejectReson;

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public boolean isTianmao() {
		return tianmao;
	}

	public void setTianmao(boolean tianmao) {
		this.tianmao = tianmao;
	}

	public String getShopTitle() {
		return shopTitle;
	}

	public void setShopTitle(String shopTitle) {
		this.shopTitle = shopTitle;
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

	public String getPlanUrl() {
		return planUrl;
	}

	public void setPlanUrl(String planUrl) {
		this.planUrl = planUrl;
	}

	public Date getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(Date joinDate) {
		this.joinDate = joinDate;
	}

	public String getShopApproveStatus() {
		return shopApproveStatus;
	}

	public void setShopApproveStatus(String shopApproveStatus) {
		this.shopApproveStatus = shopApproveStatus;
	}

	public Date getShopApproveDate() {
		return shopApproveDate;
	}

	public void setShopApproveDate(Date shopApproveDate) {
		this.shopApproveDate = shopApproveDate;
	}

	public String getRejectReson() {
		return rejectReson;
	}

	public void setRejectReson(String rejectReson) {
		this.rejectReson = rejectReson;
	}
}
