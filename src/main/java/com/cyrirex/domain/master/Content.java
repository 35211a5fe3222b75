package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * An entry shown under an item category of the mobile app.
 */
public class Content implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long categoryid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(Long categoryid) {
		this.categoryid = categoryid;
	}
}
