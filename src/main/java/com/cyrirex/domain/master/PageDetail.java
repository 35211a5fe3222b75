package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A page of the mobile app addressed by its page argument.
 */
public class PageDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Text; lookups by it must match exactly.
	 */
	private String pageArgument;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPageArgument() {
		return pageArgument;
	}

	public void setPageArgument(String pageArgument) {
		this.pageArgument = pageArgument;
	}
}
