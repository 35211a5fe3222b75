package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * An item of the weekly hot-sale list.
 */
public class WeekHotSale implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The only field: a list entry is known by its id alone.
	 */
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
