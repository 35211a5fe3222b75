/*
 * Serializable bean of one reward payment for one phase of an invitation. It points back to the
 * invitation through inviteId and to the receiving master through masterId. It records the rule
 * type, phase, amount, Alipay account, mobile, status and export status. The date appears twice,
 * as the String date and the Date created, and nothing here keeps the two in step.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A reward payment of one phase of an invitation, paid to the master's Alipay account.
 */
public class InvitePayment implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Status of a new payment that has an Alipay account and waits to be paid (8 marks one
	 * without an account).
	 */
	public static final int INIT_STATUS = 0;

	/**
	 * Both are primitive longs, so an unsaved payment reads as id 0, not null.
	 */
	private long id;
	private long inviteId;
	private Long masterId;
	private Integer ruleType;
	private Integer phase;
	/**
	 * A Float, so it can be null, and unboxing it in arithmetic then throws NullPointerException.
	 * Float precision also means amounts such as 0.1 are held only approximately.
	 */
	private Float amount;
	private String alipay;
	private String mobile;
	/**
	 * A primitive int, so a new object already has status 0, which equals INIT_STATUS, before any
	 * setter runs.
	 */
	private int status;
	private String date;
	private Date created;
	/**
	 * Underscored like its accessors, so the bean property name is account_id.
	 */
	private String account_id;
	/**
	 * Boxed, so an export status can be null, which is distinct from any number.
	 */
	private Long exportStatus;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getInviteId() {
		return inviteId;
	}

	public void setInviteId(long inviteId) {
		this.inviteId = inviteId;
	}

	public Long getMasterId() {
		return masterId;
	}

	public void setMasterId(Long masterId) {
		this.masterId = masterId;
	}

	public Integer getRuleType() {
		return ruleType;
	}

	public void setRuleType(Integer ruleType) {
		this.ruleType = ruleType;
	}

	public Integer getPhase() {
		return phase;
	}

	public void setPhase(Integer phase) {
		this.phase = phase;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public Long getExportStatus() {
		return exportStatus;
	}

	public void setExportStatus(Long exportStatus) {
		this.exportStatus = exportStatus;
	}
}
