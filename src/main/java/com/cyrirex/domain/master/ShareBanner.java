/*
 * Serializable holder of a share-page banner's id, picture and target URL; each getter returns the
 * field as its setter stored it, and each field stays null until set.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A banner of the app's share page.
 */
public class ShareBanner implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String pic;
	private String url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
