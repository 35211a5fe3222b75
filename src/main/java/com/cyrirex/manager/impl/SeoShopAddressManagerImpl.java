/*
 * Passes shop-address and SEO product lookups, plus a status update by item id, straight to
 * SeoShopAddressDAO with no extra logic. The DAO must be set before any call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.SeoShopAddressDAO;
import com.cyrirex.domain.seo.SeoProducts;
import com.cyrirex.domain.seo.SeoShopAddress;
import com.cyrirex.manager.SeoShopAddressManager;

import java.util.List;

public class SeoShopAddressManagerImpl implements SeoShopAddressManager {

	private SeoShopAddressDAO seoShopAddressDAO;

	public void setSeoShopAddressDAO(SeoShopAddressDAO seoShopAddressDAO) {
		this.seoShopAddressDAO = seoShopAddressDAO;
	}

	public List<SeoShopAddress> getShopAddressByShopId(long shopId) {
		return seoShopAddressDAO.getShopAddressByShopId(shopId);
	}

	public List<SeoProducts> getSeoProductsListByItemId(long itemId) {
		return seoShopAddressDAO.getSeoProductsListByItemId(itemId);
	}

	public List<SeoProducts> getSeoProductsListById(long id) {
		return seoShopAddressDAO.getSeoProductsListById(id);
	}

	/**
	 * No arguments are passed, so whatever status this selects is fixed inside the DAO.
	 */
	public List<SeoProducts> getSeoProductsListByStatus() {
		return seoShopAddressDAO.getSeoProductsListByStatus();
	}

	/**
	 * Only the item id is passed; the new status value is not chosen here.
	 */
	public void updateProductStatusByItemId(long itemId) {
		seoShopAddressDAO.updateProductStatusByItemId(itemId);
	}

}
