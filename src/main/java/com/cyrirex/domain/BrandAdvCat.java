/*
 * Groups the brand advert shops under one category name. The category carries its own id, display
 * order idx and status next to the list of BrandAdvShop entries it holds.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the brand advert page, with the shops shown under it; shown by idx while status
 * is 1.
 */
public class BrandAdvCat implements Serializable {
	private static final long serialVersionUID = 1L;

	private String categoryName;
	/**
	 * The setter stores this reference and the getter returns it without copying, so changes a
	 * caller makes to the list show through here.
	 */
	private List<BrandAdvShop> brandAdvShopList;
	private Long id;
	/**
	 * idx is boxed, so it may be null, and the class does not check that it is unique among
	 * categories.
	 */
	private Integer idx;
	private Integer status;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<BrandAdvShop> getBrandAdvShopList() {
		return brandAdvShopList;
	}

	public void setBrandAdvShopList(List<BrandAdvShop> brandAdvShopList) {
		this.brandAdvShopList = brandAdvShopList;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIdx() {
		return idx;
	}

	public void setIdx(Integer idx) {
		this.idx = idx;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
