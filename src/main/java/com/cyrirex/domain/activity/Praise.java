/*
 * Holds one praisable element as a serializable bean; PraisePkMapped places it into PK scenes by
 * praiseId.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * An element users can praise (vote for) in a PK activity.
 */
public class Praise implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String title;
	/**
	 * This is a boxed Long, so an element with no item keeps a null item id.
	 */
	private Long itemId;
	private String approvedBy;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}
}
