/*
 * Serializable category holding its id, its name and the list of Content entries under it. The
 * list reference is stored and returned as given, so changes made through either side show in the
 * category.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;
import java.util.List;

/**
 * An item category of the app, with the content entries under it.
 */
public class TBCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private List<Content> content;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<Content> getContent() {
		return content;
	}

	public void setContent(List<Content> content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
