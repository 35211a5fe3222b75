/*
 * Serializable bean for one shop category of the SEO pages, holding an id, a name, an orderby
 * number and a type number; every field is boxed, so each reads as null until its setter runs.
 */
package com.cyrirex.domain.seo;

import java.io.Serializable;

/**
 * A shop category of the SEO pages.
 */
public class SeoShopCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String categoryName;
	private Integer orderby;
	private Integer type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Integer getOrderby() {
		return orderby;
	}

	public void setOrderby(Integer orderby) {
		this.orderby = orderby;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
