package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Taobao nick on the user task white list.
 */
public class UserTaskWhite implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The nick is stored as given; nothing here trims it or folds case.
	 */
	private String userNick;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
}
