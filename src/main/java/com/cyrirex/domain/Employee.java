package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A staff member of the back office, also listed as a member of an alarm group.
 */
public class Employee implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Integer id, unlike the Long ids of most classes here; null until set.
	 */
	private Integer id;
	private String name;
	private String mobile;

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
