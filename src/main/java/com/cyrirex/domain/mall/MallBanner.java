/*
 * Keeps a banner's id, page position and deleted flag as a serializable bean whose getters and
 * setters only read and write the fields.
 */
package com.cyrirex.domain.mall;

import java.io.Serializable;

/**
 * A banner shown at a position of the mall pages.
 */
public class MallBanner implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String position;
	/**
	 * Boxed, so it can be null as well as true or false, and a caller that unboxes it must handle
	 * null.
	 */
	private Boolean deleted;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}
}
