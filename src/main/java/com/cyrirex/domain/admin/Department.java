/*
 * Serializable holder of a department's id and name, with getters and setters only.
 */
package com.cyrirex.domain.admin;

import java.io.Serializable;

/**
 * A back-office department.
 */
public class Department implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an unset id is null rather than 0.
	 */
	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
