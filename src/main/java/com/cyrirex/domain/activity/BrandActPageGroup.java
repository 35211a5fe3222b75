/*
 * Serializable bean for a brand-sale page group; brandActId refers to the owning BrandAct's id,
 * and ActivityPageData.addGroupData records this group's id.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A page group (category) of a brand-sale activity.
 */
public class BrandActPageGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long brandActId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getBrandActId() {
		return brandActId;
	}

	public void setBrandActId(long brandActId) {
		this.brandActId = brandActId;
	}
}
