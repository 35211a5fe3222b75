/*
 * Serializable holder of a log row's id, its item id and its creation time, with accessors only.
 */
package com.cyrirex.domain.baoming;

import java.io.Serializable;
import java.util.Date;

/**
 * The daily change log row of a signed-up item.
 */
public class BMMemberItemsLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * A bare primitive id, 0 until set; it is not a BMMemberItems reference, so nothing here loads
	 * or checks that item.
	 */
	private long itemId;
	private Date createTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
