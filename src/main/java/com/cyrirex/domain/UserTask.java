/*
 * Describes one task row: id, user id, source and status codes, Taobao nick, Alipay account, bill
 * id and creation time. The id is a primitive long and defaults to 0, while every other field is a
 * wrapper that defaults to null. No method here inspects the sign of the id, and the setters
 * accept any value.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's task of a source (www, mobile...); a negative id means the task is addressed by user id.
 */
public class UserTask implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private Long userId;
	private Integer source;
	private Integer status;
	private String tbNick;
	private String alipayAccount;
	private Long billId;
	private Date created;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getTbNick() {
		return tbNick;
	}

	public void setTbNick(String tbNick) {
		this.tbNick = tbNick;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public Long getBillId() {
		return billId;
	}

	public void setBillId(Long billId) {
		this.billId = billId;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
