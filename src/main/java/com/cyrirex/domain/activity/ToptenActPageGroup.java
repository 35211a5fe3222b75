/*
 * Holds one ranking list group as a serializable bean, linked by toptenActId to the top-ten
 * settings it belongs to.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A page group (ranking list) of a top-ten activity.
 */
public class ToptenActPageGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long toptenActId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getToptenActId() {
		return toptenActId;
	}

	public void setToptenActId(long toptenActId) {
		this.toptenActId = toptenActId;
	}
}
