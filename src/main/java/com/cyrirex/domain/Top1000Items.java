/*
 * Plain serializable bean with three fields: a row id, the item id and its title. Each has a
 * getter and a setter that does no checks, and all three start as null.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item of the top 1000 list.
 */
public class Top1000Items implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long itemId;
	private String title;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
