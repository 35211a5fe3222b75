package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A New-Year lottery code; a user exchanges it once, which stamps the user id on it.
 */
public class NewYearLottery implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String code;
	/**
	 * Long rather than long, so an unexchanged code can hold null; it is set once the code is
	 * exchanged.
	 */
	private Long userId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
