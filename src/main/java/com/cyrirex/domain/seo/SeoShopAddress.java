package com.cyrirex.domain.seo;

import java.io.Serializable;

/**
 * An address of a shop shown on the SEO pages.
 */
public class SeoShopAddress implements Serializable {

	/**
	 * Fixed at 1; change it only when serialized copies must stop loading.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long shopId;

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
}
