/*
 * Plain serializable bean of a level id and its name. Both are boxed, so either stays null until
 * it is set, and nothing here ties the name to the id.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A configured user level.
 */
public class CfgLevelType implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer levelId;
	private String levelName;

	public Integer getLevelId() {
		return levelId;
	}

	public void setLevelId(Integer levelId) {
		this.levelId = levelId;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
}
