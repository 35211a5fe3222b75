/*
 * Serializable bean linking brand-sale settings (id) to their activity (actId); ActivityPageData
 * keeps one for brand-sale pages.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * The brand-sale settings of an activity.
 */
public class BrandAct implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long actId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getActId() {
		return actId;
	}

	public void setActId(long actId) {
		this.actId = actId;
	}
}
