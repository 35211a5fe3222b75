/*
 * Holds one shop of the brand advert page: its category by name, the shop name, logo and link
 * urls, and the idx and status the class comment ties to display. Nothing here checks the urls or
 * values.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A shop shown under a category of the brand advert page, by idx while status is 1.
 */
public class BrandAdvShop implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The shop names its category by a string. The class holds no category id.
	 */
	private String categoryName;
	private String shopName;
	private String logoUrl;
	private String linkUrl;
	/**
	 * idx orders the shop among the others; it is boxed and may be null.
	 */
	private Integer idx;
	private Integer status;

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

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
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
