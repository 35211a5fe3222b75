/*
 * Serializable link row that holds its own id and a sign-up id as primitive longs, with accessors
 * only.
 */
package com.cyrirex.domain.baoming;

import java.io.Serializable;

/**
 * An item attached to a brand-pick sign-up.
 */
public class BMPinpaitNewItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * A plain id, 0 when unset; no object is referenced or loaded.
	 */
	private long bmPinpaitId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getBmPinpaitId() {
		return bmPinpaitId;
	}

	public void setBmPinpaitId(long bmPinpaitId) {
		this.bmPinpaitId = bmPinpaitId;
	}
}
