package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the brand advert page, with the shops shown under it.
 */
public class BrandAdvCat implements Serializable {
	private static final long serialVersionUID = 1L;

	private String categoryName;
	private List<BrandAdvShop> brandAdvShopList;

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
}
