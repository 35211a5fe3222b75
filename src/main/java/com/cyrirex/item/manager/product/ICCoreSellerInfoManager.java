package com.cyrirex.item.manager.product;

import com.cyrirex.item.domain.product.ProductSellerInfo;

/**
 * Seller details gathered by the spider.
 */
public interface ICCoreSellerInfoManager {

	/**
	 * Looked up by seller nick; sendSpiderRequestToGetSellerInfo asks the spider to fetch the
	 * details.
	 */
	ProductSellerInfo getSellerInfoBySellerName(String sellerNick);

	/** Asks the spider to fetch (or refresh) the seller's details. */
	void sendSpiderRequestToGetSellerInfo(String sellerNick);
}
