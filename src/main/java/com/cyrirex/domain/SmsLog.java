/*
 * Holds one outgoing SMS as a serializable bean through its whole life. The mobile, the template
 * content and var1 to var3 make up the message, and sendPriority orders it. Then platform, batch
 * and messageId record the send, responseStatus and reportStatus the answers that come back, and
 * createTime when the row was made.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * An SMS waiting to be sent; placeholders {1} to {3} of the content are filled from var1 to var3.
 */
public class SmsLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String mobile;
	private String content;
	/**
	 * Values for placeholders {1} to {3} of content; nothing in this class does the substitution.
	 */
	private String var1;
	private String var2;
	private String var3;
	/**
	 * Primitive int, so a fresh SmsLog reads as send status 0, while sendPriority is boxed and may
	 * be null.
	 */
	private int sendStatus;
	private Integer sendPriority;
	private String platform;
	private String batch;
	private String messageId;
	/**
	 * A numeric response code is an Integer while reportStatus is a String, so compare each with
	 * its own type.
	 */
	private Integer responseStatus;
	private String reportStatus;
	private Date createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVar1() {
		return var1;
	}

	public void setVar1(String var1) {
		this.var1 = var1;
	}

	public String getVar2() {
		return var2;
	}

	public void setVar2(String var2) {
		this.var2 = var2;
	}

	public String getVar3() {
		return var3;
	}

	public void setVar3(String var3) {
		this.var3 = var3;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public Integer getSendPriority() {
		return sendPriority;
	}

	public void setSendPriority(Integer sendPriority) {
		this.sendPriority = sendPriority;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Integer getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(Integer responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(String reportStatus) {
		this.reportStatus = reportStatus;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
