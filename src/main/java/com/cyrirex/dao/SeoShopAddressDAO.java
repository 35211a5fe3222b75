/*
 * Declares reads of SeoShopAddress rows by shop id, and of SeoProducts by item id, by an id or by
 * status, plus a status update by item id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.seo.SeoProducts;
import com.cyrirex.domain.seo.SeoShopAddress;

import java.util.List;

public interface SeoShopAddressDAO {
	
	public List<SeoShopAddress> getShopAddressByShopId(long id);

	public List<SeoProducts> getSeoProductsListByItemId(long numIid);
	
	public List<SeoProducts> getSeoProductsListById(long fanzhuanId);

	public List<SeoProducts> getSeoProductsListByStatus();

	/**
	 * Takes only itemId, so the caller does not choose the new status.
	 */
	public void updateProductStatusByItemId(long itemId);
}
