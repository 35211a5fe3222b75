package com.cyrirex.domain.category;

import java.io.Serializable;

/**
 * Query of the newest items of a promotion category.
 */
public class MmsCategoryQueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; an Integer, unlike the Long codes of MmsCategory.
	 */
	private Integer promCategoryId;

	public Integer getPromCategoryId() {
		return promCategoryId;
	}

	public void setPromCategoryId(Integer promCategoryId) {
		this.promCategoryId = promCategoryId;
	}
}
