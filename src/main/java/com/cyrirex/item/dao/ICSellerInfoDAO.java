package com.cyrirex.item.dao;

import com.cyrirex.item.domain.product.ProductSellerInfo;

/**
 * Seller details gathered by the spider, and the spider's queue of sellers to fetch.
 */
public interface ICSellerInfoDAO {

	/**
	 * The spider's details for the seller, or null when none are stored.
	 */
	ProductSellerInfo getSellerInfoBySellerNick(String sellerNick);

	/** How many requests for the seller are still waiting for the spider. */
	int countWaitingSpiderRequest(String sellerNick);

	/**
	 * Queues the seller for the spider.
	 */
	void addSpiderRequest(String sellerNick);
}
