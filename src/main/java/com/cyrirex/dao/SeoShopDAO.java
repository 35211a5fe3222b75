/*
 * Declares storage for SeoShop rows: add and update, lookups by seller nick or shop id, hot shops,
 * and reads by shop category id with an optional index range.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.seo.SeoShop;

import java.util.List;

public interface SeoShopDAO {
	public void addSeoShop(SeoShop seoShop);

	public List<SeoShop> getSeoShopByShopCatId(Long id);

	/**
	 * fromIndex and endIndex bound one slice; getSeoShopTotalByShopCatId gives the total for the
	 * same category id.
	 */
	public List<SeoShop> getSeoShopByShopCatId(Long id, int fromIndex, int endIndex);

	public int getSeoShopTotalByShopCatId(Long id);

	public List<SeoShop> getHotShops();

	public SeoShop getSeoShopBySellerNick(String sellerNick);

	public SeoShop getSeoShopByShopId(Long shopId);

	public void updateSeoShop(SeoShop seoShop);
}
