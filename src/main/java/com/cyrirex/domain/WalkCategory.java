/*
 * Holds a category id, a title (the field is titile, with getTitile and setTitile), a name and the
 * list of its detail rows. The setter stores the list reference as given, without copying it, and
 * the list is null until set.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon guide category with its detail rows, grouped by title.
 */
public class WalkCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String titile;
	private List<WalkCategoryDetail> walkCatDetailList;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitile() {
		return titile;
	}

	public void setTitile(String titile) {
		this.titile = titile;
	}

	public List<WalkCategoryDetail> getWalkCatDetailList() {
		return walkCatDetailList;
	}

	public void setWalkCatDetailList(List<WalkCategoryDetail> walkCatDetailList) {
		this.walkCatDetailList = walkCatDetailList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
