/*
 * Serializable bean of one user's entry in a free-order activity. It links to the activity through
 * freeActivityId and holds a code, a numeric status, the trade it was used for and an authority
 * window. The trade id is boxed, so an entry not yet tied to a trade can hold null. The status is
 * a primitive int and reads 0 when unset.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's claim on a free-order activity.
 */
public class Free implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private Long freeActivityId;
	private String code;
	private int status;
	private Long tradeId;
	/**
	 * This window is separate from the start and end times stored in FreeActivity. Nothing here
	 * checks that one lies inside the other, or that start comes before end.
	 */
	private Date authorityStartTime;
	private Date authorityEndTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getFreeActivityId() {
		return freeActivityId;
	}

	public void setFreeActivityId(Long freeActivityId) {
		this.freeActivityId = freeActivityId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Date getAuthorityStartTime() {
		return authorityStartTime;
	}

	public void setAuthorityStartTime(Date authorityStartTime) {
		this.authorityStartTime = authorityStartTime;
	}

	public Date getAuthorityEndTime() {
		return authorityEndTime;
	}

	public void setAuthorityEndTime(Date authorityEndTime) {
		this.authorityEndTime = authorityEndTime;
	}
}
