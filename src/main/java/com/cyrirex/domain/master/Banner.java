package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A banner of the mobile or iPad app home page.
 */
public class Banner implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
