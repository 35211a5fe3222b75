/*
 * Serializable bean pairing an item id with a status code; both are wrapper types, so null stands
 * for a value that was never set.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A goods item of the WanPao promotion.
 */
public class WanPaoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
