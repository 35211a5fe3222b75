/*
 * Plain serializable bean for one category node, with getters and setters only. The parent is
 * referred to by code through parentCode, not by id, so a tree is rebuilt by matching codes.
 */
package com.cyrirex.domain.category;

import java.io.Serializable;

/**
 * A sign-up (baoming) category node, identified by its code under a parent code.
 */
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The code that other nodes store in their parentCode, separate from the id key.
	 */
	private Long code;
	private Long parentCode;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCode() {
		return code;
	}

	public void setCode(Long code) {
		this.code = code;
	}

	public Long getParentCode() {
		return parentCode;
	}

	public void setParentCode(Long parentCode) {
		this.parentCode = parentCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
