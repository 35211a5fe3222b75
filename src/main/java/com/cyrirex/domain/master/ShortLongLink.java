package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A short link id standing for a long URL.
 */
public class ShortLongLink implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is the short link's key; longLink is the full URL it stands for.
	 */
	private Long id;
	private String longLink;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLongLink() {
		return longLink;
	}

	public void setLongLink(String longLink) {
		this.longLink = longLink;
	}
}
