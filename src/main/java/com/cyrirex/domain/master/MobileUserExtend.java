package com.cyrirex.domain.master;

import java.io.Serializable;
import java.util.Date;

/**
 * Extra data of a mobile app user: the first device used and the first visit.
 */
public class MobileUserExtend implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * Boxed, so it is null when no first device is recorded.
	 */
	private Long firstDeviceId;
	/**
	 * Stored and returned as given, not copied.
	 */
	private Date firstVisitTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getFirstDeviceId() {
		return firstDeviceId;
	}

	public void setFirstDeviceId(Long firstDeviceId) {
		this.firstDeviceId = firstDeviceId;
	}

	public Date getFirstVisitTime() {
		return firstVisitTime;
	}

	public void setFirstVisitTime(Date firstVisitTime) {
		this.firstVisitTime = firstVisitTime;
	}
}
