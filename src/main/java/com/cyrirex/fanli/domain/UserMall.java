package com.cyrirex.fanli.domain;

import java.io.Serializable;

/**
 * A user's click-through to a mall: the outer code sent to the mall, the user, the client and the
 * page it came from.
 */
public class UserMall implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The outer code is the lookup key in FCUserMallDAO and is not stored on this object.
	 */
	private Long userId;
	/**
	 * Integer, the same type as Fanli.clientType, so it copies directly.
	 */
	private Integer clientType;
	private String page;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
