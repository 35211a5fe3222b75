package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A promotion category: a name and the bit value it adds to a category code.
 */
public class PromCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * The bit this category adds; a code holding bits 1 and 4 reads 5.
	 */
	private Integer value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
