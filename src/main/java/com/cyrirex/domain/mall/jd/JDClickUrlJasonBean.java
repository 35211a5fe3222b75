package com.cyrirex.domain.mall.jd;

import java.io.Serializable;

/**
 * JSON answer of the JD promotion-code call; its url is the click URL.
 */
public class JDClickUrlJasonBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null when the parsed JSON has no url.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
