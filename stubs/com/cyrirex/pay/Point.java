// Stands in for the payout request of the Alipay batch payout client; written from this project's callers.
package com.cyrirex.pay;

import java.io.Serializable;

/**
 * One payout request: who is paid (user, nick, Alipay account), how many points (1 point is 0.01
 * yuan), and the business record it pays for.
 */
public class Point implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String userNick;
	private String alipay;
	private Integer amount;
	private String bizType;
	private Long bizId;
	private String bizNo;
	private Integer sendStatus;
	private Integer priority;
	private String comments;
	private String batchNo;
	private String channel;
	private Integer segment;
	private Integer total;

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

	public Integer getSegment() {
		return segment;
	}

	/** The part of a split payout this request is (1-based). */
	public void setSegment(Integer segment) {
		this.segment = segment;
	}

	public Integer getTotal() {
		return total;
	}

	/** How many parts the payout was split into. */
	public void setTotal(Integer total) {
		this.total = total;
	}
}
