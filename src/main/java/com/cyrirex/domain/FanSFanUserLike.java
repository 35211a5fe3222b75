package com.cyrirex.domain;

import com.cyrirex.domain.activity.ActivityPageItem;

import java.io.Serializable;

/**
 * Where an item of the fan-s-fan activity is shown: its page item, page code and group flag.
 */
public class FanSFanUserLike implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stands for an item shown nowhere in the activity.
	 */
	public static final FanSFanUserLike NONE = new FanSFanUserLike();

	/**
	 * NONE is one shared instance with these fields unset (null, false, null); calling its setters
	 * would change it for every use.
	 */
	private ActivityPageItem pageItem;
	private boolean fanSFan;
	private String pageCode;

	/**
	 * Leaves every field unset; NONE is built this way.
	 */
	public FanSFanUserLike() {
	}

	public FanSFanUserLike(ActivityPageItem pageItem, boolean fanSFan, String pageCode) {
		this.pageItem = pageItem;
		this.fanSFan = fanSFan;
		this.pageCode = pageCode;
	}

	public ActivityPageItem getPageItem() {
		return pageItem;
	}

	public void setPageItem(ActivityPageItem pageItem) {
		this.pageItem = pageItem;
	}

	public boolean isFanSFan() {
		return fanSFan;
	}

	public void setFanSFan(boolean fanSFan) {
		this.fanSFan = fanSFan;
	}

	public String getPageCode() {
		return pageCode;
	}

	public void setPageCode(String pageCode) {
		this.pageCode = pageCode;
	}
}
