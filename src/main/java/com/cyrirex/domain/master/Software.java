/*
 * Serializable entry of a software download: the access-website type it belongs to, a display name
 * and the download URL. The type is a plain String with no fixed set of values in this class.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A software download listed for a type of access website.
 */
public class Software implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String type;
	private String name;
	private String url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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
}
