/*
 * Serializable SEO-page shop: its own id, the shop id, the seller's nick and the id of the shop
 * category it is listed under. The shop is identified by both shopId and sellerNick, and nothing
 * in this class keeps the two consistent.
 */
package com.cyrirex.domain.seo;

import java.io.Serializable;

/**
 * A shop shown on the SEO pages, under a shop category.
 */
public class SeoShop implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long shopId;
	private String sellerNick;
	private Long shopCatId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getShopId() {
		return shopId;
	}

	public void setShopId(Long shopId) {
		this.shopId = shopId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Long getShopCatId() {
		return shopCatId;
	}

	public void setShopCatId(Long shopCatId) {
		this.shopCatId = shopCatId;
	}
}
