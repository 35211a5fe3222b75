/*
 * Serializable holder of one staff member's details, with a getter and setter for each field and
 * no logic.
 */
package com.cyrirex.domain.admin;

import java.io.Serializable;

/**
 * A back-office staff member, also used as a sign-up reviewer.
 */
public class Employee implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String realName;
	/**
	 * The department is kept as plain text, not as a Department object, so nothing here links the
	 * two types.
	 */
	private String department;
	private String tbNick;
	private String mobile;
	/**
	 * Boxed Integer, null until set; this class gives its values no meaning.
	 */
	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getTbNick() {
		return tbNick;
	}

	public void setTbNick(String tbNick) {
		this.tbNick = tbNick;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
