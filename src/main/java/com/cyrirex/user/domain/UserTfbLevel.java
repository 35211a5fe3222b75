package com.cyrirex.user.domain;

import java.io.Serializable;

/**
 * A member's achievement level on the site (0 is the lowest).
 */
public class UserTfbLevel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A null level means no level, which getLevelType reads as LEVEL_0.
	 */
	private Integer level;

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
}
