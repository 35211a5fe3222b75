package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * The template of one page group inside a template page.
 */
public class TemplateActPageGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * Id of the TemplateActPage this group sits in; it reads 0 while unset.
	 */
	private long actPageId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getActPageId() {
		return actPageId;
	}

	public void setActPageId(long actPageId) {
		this.actPageId = actPageId;
	}
}
