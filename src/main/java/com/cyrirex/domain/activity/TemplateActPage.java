package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A page template that a template-based sub-activity renders with.
 */
public class TemplateActPage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive id; an instance not yet stored reads 0.
	 */
	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
