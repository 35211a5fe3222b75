/*
 * Serializable bean for the middle level of the coupon guide: an id, a title, a category name and
 * its list of detail entries. The list is stored and returned as given, not copied, so callers
 * share it. It stays null until set, which callers must handle apart from an empty list.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the coupon guide under a title, holding its keyword entries.
 */
public class CouponCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String title;
	private String categoryname;
	private List<CouponCategoryDetail> couponCategoryDetailList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public List<CouponCategoryDetail> getCouponCategoryDetailList() {
		return couponCategoryDetailList;
	}

	public void setCouponCategoryDetailList(List<CouponCategoryDetail> couponCategoryDetailList) {
		this.couponCategoryDetailList = couponCategoryDetailList;
	}
}
