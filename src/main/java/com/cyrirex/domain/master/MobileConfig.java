package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A named setting of the mobile app, read from the config table.
 */
public class MobileConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Always text, so a numeric or flag setting must be parsed by whoever reads it.
	 */
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
