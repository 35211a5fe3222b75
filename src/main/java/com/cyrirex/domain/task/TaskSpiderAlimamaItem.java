/*
 * Serializable bean for one queued item: a row id, the item id and the created time. The Date is
 * stored and handed back as the same object, so changing it changes the bean.
 */
package com.cyrirex.domain.task;

import java.io.Serializable;
import java.util.Date;

/**
 * An item queued for the Alimama spider on a day.
 */
public class TaskSpiderAlimamaItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long itemId;
	private Date created;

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

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
