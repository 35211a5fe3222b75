/*
 * Serializable holder of a single primitive id, 0 until set, with a getter and setter.
 */
package com.cyrirex.domain.baoming;

import java.io.Serializable;

/**
 * A white-list entry for brand-pick sign-ups.
 */
public class BMPinpaitNewWhiteList implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
