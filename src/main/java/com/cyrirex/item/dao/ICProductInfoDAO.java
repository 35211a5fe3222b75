package com.cyrirex.item.dao;

import com.cyrirex.item.domain.product.ProductInfo;

import java.util.List;

/**
 * Item details gathered by the spider.
 */
public interface ICProductInfoDAO {

	/**
	 * One call fetches the details of all the given items.
	 */
	List<ProductInfo> getProductInfoByItemIds(List<Long> itemIds);
}
