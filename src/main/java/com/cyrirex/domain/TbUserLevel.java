package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The Taobao buyer level of a user, read by nick.
 */
public class TbUserLevel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nick;
	/**
	 * Boxed, so a nick with no level read stays null rather than 0.
	 */
	private Integer level;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
}
