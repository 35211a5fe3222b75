/*
 * Holds a shop id with its seller nick, product id and product version, read and written directly.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A seller's shop app: its shop id, seller and app product and version.
 */
public class MobileShop implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A String, the same type MobilePushConfig and PlugIn use for shopId, so records are matched
	 * by equal text.
	 */
	private String shopId;
	private String sellerNick;
	private String productId;
	/**
	 * Text, and nothing here compares or orders versions.
	 */
	private String productVersion;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}
}
