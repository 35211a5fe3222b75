/*
 * Serializable holder of a sign-up row's ids and creation time, with accessors only.
 */
package com.cyrirex.domain.baoming;

import java.io.Serializable;
import java.util.Date;

/**
 * A famous-shop (mingdian) item a seller signed up.
 */
public class BMMingDianItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Same shape as BMGYouHuiItem, with primitive ids that read 0 before being set and a Date kept
	 * by reference; the two are still separate, non-interchangeable types.
	 */
	private long id;
	private long userId;
	private Date createTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
