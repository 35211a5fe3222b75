/*
 * Serializable bean that records one category id, cid, as used by a seller's shop, naming the shop
 * twice, by shopId and by sellerNick; nothing here keeps the two in step, so a caller sets both.
 */
package com.cyrirex.domain.seo;

import java.io.Serializable;

/**
 * An item category of a seller's shop on the SEO pages.
 */
public class SeoShopItemCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long shopId;
	private String sellerNick;
	private Long cid;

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

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}
}
