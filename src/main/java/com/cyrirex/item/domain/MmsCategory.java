package com.cyrirex.item.domain;

import java.io.Serializable;

/**
 * A marketing-system category, with the code of its parent category.
 */
public class MmsCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed so that an unset code stays null and is not read as 0.
	 */
	private Long parentCategoryCode;

	public Long getParentCategoryCode() {
		return parentCategoryCode;
	}

	public void setParentCategoryCode(Long parentCategoryCode) {
		this.parentCategoryCode = parentCategoryCode;
	}
}
