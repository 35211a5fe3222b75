package com.cyrirex.domain.log;

import java.io.Serializable;

/**
 * Daily coverage statistic: how many of the day's orders could be matched to a tracked click.
 */
public class CoverRatio implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Text, not a Date, so its format is whatever the writer used.
	 */
	private String statDate;
	private Integer totalCount;
	private Integer coverCount;
	/**
	 * Set independently of the counts; coverCount 30 of totalCount 120 corresponds to 0.25.
	 */
	private Double ratio;

	public String getStatDate() {
		return statDate;
	}

	public void setStatDate(String statDate) {
		this.statDate = statDate;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public Integer getCoverCount() {
		return coverCount;
	}

	public void setCoverCount(Integer coverCount) {
		this.coverCount = coverCount;
	}

	public Double getRatio() {
		return ratio;
	}

	public void setRatio(Double ratio) {
		this.ratio = ratio;
	}
}
