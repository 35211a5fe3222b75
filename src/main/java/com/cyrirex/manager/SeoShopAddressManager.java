/*
 * Declares reads of SEO shop addresses by shop id and of SeoProducts by item id, by id, or with no
 * argument by status, plus a status update by item id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.seo.SeoProducts;
import com.cyrirex.domain.seo.SeoShopAddress;

import java.util.List;

/** Addresses of SEO shop pages. */
public interface SeoShopAddressManager {

	List<SeoShopAddress> getShopAddressByShopId(long shopId);
	List<SeoProducts> getSeoProductsListByItemId(long itemId);
	List<SeoProducts> getSeoProductsListById(long id);
	List<SeoProducts> getSeoProductsListByStatus();
	void updateProductStatusByItemId(long itemId);

}
