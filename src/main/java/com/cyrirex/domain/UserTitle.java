/*
 * Holds a user id, the outer code, the client type, tfbRate as an Integer, and the page the code
 * came from. All fields are wrappers with unchecked setters and start as null. Unlike a click
 * record, it carries no item id.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's outer code issued without an item (title search), with the rebate share at that time.
 */
public class UserTitle implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String code;
	private Integer clientType;
	private Integer tfbRate;
	private String page;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public Integer getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Integer tfbRate) {
		this.tfbRate = tfbRate;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
