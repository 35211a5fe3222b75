/*
 * Serializable bean for one rebate complaint, tied to a user, an order (tradeId, with
 * parentTradeId) and an item. It also holds the handling result: the status, who acted and when,
 * and a reject reason or system suggestion. Fields are only stored and returned; no setter checks
 * or converts its value.
 */
package com.cyrirex.domain.complain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's complaint about a missing or wrong rebate for an item of an order, and how it was handled.
 */
public class Complain implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private Long tradeId;
	private Long itemId;
	private String complainType;
	/**
	 * Kept as a String, so a ComplainStatus constant has to be stored as its getValue() text, such
	 * as "FIRST", and read back by comparing with those values.
	 */
	private String complainStatus;
	/**
	 * operator and operatorDate form a pair recording who handled the complaint and when; on a new
	 * object both stay null until set.
	 */
	private String operator;
	private Date operatorDate;
	/**
	 * rejectReason and systemSuggestion are free text with no length or content check here.
	 */
	private String rejectReason;
	private String systemSuggestion;
	private Long outerId;
	private Date createTime;
	private Long parentTradeId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getComplainType() {
		return complainType;
	}

	public void setComplainType(String complainType) {
		this.complainType = complainType;
	}

	public String getComplainStatus() {
		return complainStatus;
	}

	public void setComplainStatus(String complainStatus) {
		this.complainStatus = complainStatus;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Date getOperatorDate() {
		return operatorDate;
	}

	public void setOperatorDate(Date operatorDate) {
		this.operatorDate = operatorDate;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getSystemSuggestion() {
		return systemSuggestion;
	}

	public void setSystemSuggestion(String systemSuggestion) {
		this.systemSuggestion = systemSuggestion;
	}

	public Long getOuterId() {
		return outerId;
	}

	public void setOuterId(Long outerId) {
		this.outerId = outerId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getParentTradeId() {
		return parentTradeId;
	}

	public void setParentTradeId(Long parentTradeId) {
		this.parentTradeId = parentTradeId;
	}
}
