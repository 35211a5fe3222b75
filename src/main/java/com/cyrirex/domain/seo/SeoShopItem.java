/*
 * Serializable bean linking one item to a shop by shop id and seller nick, and placing it under
 * two categories: groundCid for the site category and shopItemCatId for the shop's own one. All
 * six fields are boxed or strings, so any may be null, and the bean checks nothing but stores what
 * its setters receive.
 */
package com.cyrirex.domain.seo;

import java.io.Serializable;

/**
 * An item of a shop shown on the SEO pages, under a ground (site) category.
 */
public class SeoShopItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long shopId;
	private String sellerNick;
	private Long groundCid;
	private Long itemId;
	private Long shopItemCatId;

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

	public Long getGroundCid() {
		return groundCid;
	}

	public void setGroundCid(Long groundCid) {
		this.groundCid = groundCid;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getShopItemCatId() {
		return shopItemCatId;
	}

	public void setShopItemCatId(Long shopItemCatId) {
		this.shopItemCatId = shopItemCatId;
	}
}
