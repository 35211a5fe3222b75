package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An advert placed at a position of the site.
 */
public class InnerAdvertising implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tk_link;
	private String ad_link;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTk_link() {
		return tk_link;
	}

	public void setTk_link(String tk_link) {
		this.tk_link = tk_link;
	}

	public String getAd_link() {
		return ad_link;
	}

	public void setAd_link(String ad_link) {
		this.ad_link = ad_link;
	}
}
