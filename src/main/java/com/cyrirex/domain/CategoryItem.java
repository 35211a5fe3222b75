/*
 * Mutable serializable holder that pairs one page of items with two display strings. Frameworks
 * can fill it through the no-argument constructor and the setters. The one-argument constructor
 * sets only the page and leaves both strings null.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * One page of a category's items, with an optional title and subtitle shown above it.
 */
public class CategoryItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The type is the Item of the item package, not the Item class of this package, which has the
	 * same simple name.
	 */
	private PageBean<com.cyrirex.item.domain.Item> pageBean;
	private String title;
	private String subTitle;

	public CategoryItem() {
	}

	public CategoryItem(PageBean<com.cyrirex.item.domain.Item> pageBean) {
		this.pageBean = pageBean;
	}

	public PageBean<com.cyrirex.item.domain.Item> getPageBean() {
		return pageBean;
	}

	public void setPageBean(PageBean<com.cyrirex.item.domain.Item> pageBean) {
		this.pageBean = pageBean;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
}
