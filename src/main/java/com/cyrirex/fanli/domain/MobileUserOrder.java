package com.cyrirex.fanli.domain;

import java.io.Serializable;

/**
 * An order a mobile user asked the app to track, keyed by its parent trade id, with its query
 * status.
 */
public class MobileUserOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only property, and nothing else of the tracked order is held on this object.
	 */
	private String ext1;

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
}
