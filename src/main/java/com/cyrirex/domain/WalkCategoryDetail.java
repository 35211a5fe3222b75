/*
 * Holds a detail row's id, its name and catId, the id of its owning category. Nothing here keeps
 * catId consistent with the category list the row is placed in.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A detail row of a coupon guide category.
 */
public class WalkCategoryDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long catId;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCatId() {
		return catId;
	}

	public void setCatId(Long catId) {
		this.catId = catId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
