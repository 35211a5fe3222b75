/*
 * Plain serializable bean for one category node, with getters and setters only. The link to the
 * parent goes through parentCategoryCode, which holds the parent's code rather than its id.
 */
package com.cyrirex.domain.category;

import java.io.Serializable;

/**
 * A marketing-system category node, identified by its code under a parent code.
 */
public class MmsCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The code that child nodes store as their parentCategoryCode, distinct from the id key.
	 */
	private Long code;
	private Long parentCategoryCode;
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

	public Long getParentCategoryCode() {
		return parentCategoryCode;
	}

	public void setParentCategoryCode(Long parentCategoryCode) {
		this.parentCategoryCode = parentCategoryCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
