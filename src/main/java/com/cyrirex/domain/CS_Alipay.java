/*
 * Holds one Alipay account entered for a user: its id, the account string, the user id, a status
 * code and its creation time. It is a serializable bean without checks.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * An Alipay account entered by customer service.
 */
public class CS_Alipay implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String alipay;
	/**
	 * The boxed user id may be null, and nothing checks that the user exists.
	 */
	private Long userId;
	/**
	 * The class defines no status values.
	 */
	private Integer status;
	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
