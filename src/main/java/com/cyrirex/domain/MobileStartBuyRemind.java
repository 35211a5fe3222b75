package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A reminder sent to a mobile number when a sale of an activity starts.
 */
public class MobileStartBuyRemind implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date remindTime;

	public Date getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(Date remindTime) {
		this.remindTime = remindTime;
	}
}
