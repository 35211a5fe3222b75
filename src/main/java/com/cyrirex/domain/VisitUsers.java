/*
 * Holds one visited user: row id, createdBy, Taobao nick, Alipay account and mobile, the first and
 * last visit times, a visit count, two Integer flags, and a visit status. visitStatus is a
 * primitive int that defaults to 0, while every other field is a wrapper that starts null. The
 * class keeps no link between visitTimes and the two visit dates; each is set through its own
 * setter.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user visited by customer service, with the visit counts and status.
 */
public class VisitUsers implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String createdBy;
	private String taobaoNick;
	private String aliPay;
	private String mobile;
	private Date firstVisitTime;
	private Date lastVisitTime;
	private Integer visitTimes;
	/**
	 * isLogin and isFanli are Integers, not booleans, so their getters are getIsLogin and
	 * getIsFanli, and each can be null as well as any number.
	 */
	private Integer isLogin;
	private Integer isFanli;
	private int visitStatus;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getTaobaoNick() {
		return taobaoNick;
	}

	public void setTaobaoNick(String taobaoNick) {
		this.taobaoNick = taobaoNick;
	}

	public String getAliPay() {
		return aliPay;
	}

	public void setAliPay(String aliPay) {
		this.aliPay = aliPay;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Date getFirstVisitTime() {
		return firstVisitTime;
	}

	public void setFirstVisitTime(Date firstVisitTime) {
		this.firstVisitTime = firstVisitTime;
	}

	public Date getLastVisitTime() {
		return lastVisitTime;
	}

	public void setLastVisitTime(Date lastVisitTime) {
		this.lastVisitTime = lastVisitTime;
	}

	public Integer getVisitTimes() {
		return visitTimes;
	}

	public void setVisitTimes(Integer visitTimes) {
		this.visitTimes = visitTimes;
	}

	public Integer getIsLogin() {
		return isLogin;
	}

	public void setIsLogin(Integer isLogin) {
		this.isLogin = isLogin;
	}

	public Integer getIsFanli() {
		return isFanli;
	}

	public void setIsFanli(Integer isFanli) {
		this.isFanli = isFanli;
	}

	public int getVisitStatus() {
		return visitStatus;
	}

	public void setVisitStatus(int visitStatus) {
		this.visitStatus = visitStatus;
	}
}
