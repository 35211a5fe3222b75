package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A named setting of the MMS app; a switch is on when its value is "Y".
 */
public class MmsConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Kept as text. A value of null, or anything other than "Y", leaves the switch off.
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
