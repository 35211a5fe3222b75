package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A seckill (flash sale) activity that sub-activity pages link to.
 */
public class SeckillActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive id, so a new unsaved instance reads 0.
	 */
	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
