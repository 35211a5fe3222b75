/*
 * Serializable bean of rebate settings: a daily threshold, the amount adjusted so far in the day,
 * a per-user threshold and a reset marker. Every field is boxed, so any of them can be null, and
 * unboxing an unset one in arithmetic throws NullPointerException.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A rebate parameter: daily and per-user thresholds and the amount adjusted today.
 */
public class FanliParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	private Double threshDaily;
	private Double adjDaily;
	private Double threshUser;
	private Integer needReset;

	public Double getThreshDaily() {
		return threshDaily;
	}

	public void setThreshDaily(Double threshDaily) {
		this.threshDaily = threshDaily;
	}

	public Double getAdjDaily() {
		return adjDaily;
	}

	public void setAdjDaily(Double adjDaily) {
		this.adjDaily = adjDaily;
	}

	public Double getThreshUser() {
		return threshUser;
	}

	public void setThreshUser(Double threshUser) {
		this.threshUser = threshUser;
	}

	public Integer getNeedReset() {
		return needReset;
	}

	public void setNeedReset(Integer needReset) {
		this.needReset = needReset;
	}
}
