package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A shop found on a banner by the crawler, kept until it is processed (status 0: not yet).
 */
public class BannerShop implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String url;
	/**
	 * A primitive int starts at 0, so a new shop counts as not yet processed.
	 */
	private int status;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
