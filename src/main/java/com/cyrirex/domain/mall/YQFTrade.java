/*
 * Carries one reported order as a flat serializable bean: identifiers, status and feedback text,
 * money amounts and an optional goods line. Each field is set and read on its own, with no checks
 * or computation.
 */
package com.cyrirex.domain.mall;

import java.io.Serializable;
import java.util.Date;

/**
 * A YQF (CPS) order reported for a mall, with its amounts, status and goods line.
 */
public class YQFTrade implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed like every other field here, so null marks a value that was never set rather than
	 * zero.
	 */
	private Long tfbTradeId;
	private String uniqueId;
	private String orderNo;
	private Long actionId;
	private String feedBack;
	private String status;
	/**
	 * Amounts are Floats stored as given, and nothing here relates commision, am, prodMoney and
	 * preTotalMoney to one another.
	 */
	private Float commision;
	private Float am;
	private Integer prodCount;
	private Float prodMoney;
	private Float preTotalMoney;
	private Date orderTime;
	/**
	 * Held by reference, and the YQFItem keeps its own uniqueId and orderNo, which nothing here
	 * keeps equal to this trade's.
	 */
	private YQFItem yqfItem;

	public Long getTfbTradeId() {
		return tfbTradeId;
	}

	public void setTfbTradeId(Long tfbTradeId) {
		this.tfbTradeId = tfbTradeId;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Long getActionId() {
		return actionId;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	public String getFeedBack() {
		return feedBack;
	}

	public void setFeedBack(String feedBack) {
		this.feedBack = feedBack;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Float getCommision() {
		return commision;
	}

	public void setCommision(Float commision) {
		this.commision = commision;
	}

	public Float getAm() {
		return am;
	}

	public void setAm(Float am) {
		this.am = am;
	}

	public Integer getProdCount() {
		return prodCount;
	}

	public void setProdCount(Integer prodCount) {
		this.prodCount = prodCount;
	}

	public Float getProdMoney() {
		return prodMoney;
	}

	public void setProdMoney(Float prodMoney) {
		this.prodMoney = prodMoney;
	}

	public Float getPreTotalMoney() {
		return preTotalMoney;
	}

	public void setPreTotalMoney(Float preTotalMoney) {
		this.preTotalMoney = preTotalMoney;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public YQFItem getYqfItem() {
		return yqfItem;
	}

	public void setYqfItem(YQFItem yqfItem) {
		this.yqfItem = yqfItem;
	}
}
