package com.cyrirex.item.manager.product;

import com.cyrirex.item.domain.product.ProductInfo;

import java.util.List;

/**
 * Item details gathered by the spider.
 */
public interface ICSpiderProductManager {

	/**
	 * The known items among the ids, in the order of the ids; with withSellerInfo each carries its
	 * seller's details.
	 */
	List<ProductInfo> getProductInfoByItemIds(List<Long> itemIds, boolean withSellerInfo);
}
