/*
 * Carries one queued points record between storage and the sending code as a serializable bean
 * with plain getters and setters. The user, the target Alipay account and the whole-number amount
 * say who is paid and how much. bizType, bizId, bizNo and bizTime tie the record to the business
 * item it was earned for. sendStatus, priority, batchNo and channel describe how and when it is
 * sent, and every field stays null until a setter fills it.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A point (jifenbao) record queued to be sent to a user's Alipay for a business item.
 */
public class Point implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An Integer key; PointDetail.pointId uses the same type, so step rows can refer to this
	 * record.
	 */
	private Integer id;
	private Long userId;
	private String userNick;
	private String alipay;
	/**
	 * Points are whole numbers here, unlike the Float money amounts of Pay.
	 */
	private Integer amount;
	private String bizType;
	/**
	 * bizId, bizNo and bizTime together identify the business item; bizNo is a String and bizId a
	 * Long.
	 */
	private Long bizId;
	private String bizNo;
	private Date bizTime;
	/**
	 * Boxed, so a record whose send state was never set reads as null, not 0.
	 */
	private Integer sendStatus;
	private Integer priority;
	private String comments;
	private String batchNo;
	private String channel;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public Long getBizId() {
		return bizId;
	}

	public void setBizId(Long bizId) {
		this.bizId = bizId;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public Date getBizTime() {
		return bizTime;
	}

	public void setBizTime(Date bizTime) {
		this.bizTime = bizTime;
	}

	public Integer getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(Integer sendStatus) {
		this.sendStatus = sendStatus;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
