/*
 * Serializable bean of one rank: its level, its title and the minimum count needed to reach it.
 * All three fields are boxed, so a field left unset holds null.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A rank reached with a number of rebates.
 */
public class FanliRank implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer rankLevel;
	private String title;
	private Integer minSum;

	public Integer getRankLevel() {
		return rankLevel;
	}

	public void setRankLevel(Integer rankLevel) {
		this.rankLevel = rankLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getMinSum() {
		return minSum;
	}

	public void setMinSum(Integer minSum) {
		this.minSum = minSum;
	}
}
