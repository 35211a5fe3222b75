/*
 * Serializable bean for the top of the coupon guide's three levels: titles hold categories and
 * categories hold detail entries. The category list is stored and returned by reference and stays
 * null until it is set.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A top-level title of the coupon guide, holding its categories.
 */
public class CouponTitle implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private List<CouponCategory> couponCategoryList;
	private String title;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<CouponCategory> getCouponCategoryList() {
		return couponCategoryList;
	}

	public void setCouponCategoryList(List<CouponCategory> couponCategoryList) {
		this.couponCategoryList = couponCategoryList;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
