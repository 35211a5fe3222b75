/*
 * Declares storage for SeoShopItemCategory rows: add returns a boxed Long, and reads go by seller
 * nick, shop id, row id, or seller nick together with a parent cid.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.seo.SeoShopItemCategory;

import java.util.List;

public interface SeoShopItemCategoryDAO {
	public Long addSeoShopItemCategory(SeoShopItemCategory shopItemCategory);

	public List<SeoShopItemCategory> getSeoShopItemCategoryBySellerNick(String sellerNick);

	public List<SeoShopItemCategory> getSeoShopItemCategoryByShopId(Long shopId);

	/**
	 * Returns a single row for the pair of sellerNick and parentCid, not a list.
	 */
	public SeoShopItemCategory getSeoShopItemCategoryBySellerNickAndCid(String sellerNick, Long parentCid);

	public SeoShopItemCategory getSeoShopItemCategoryById(Long shopItemCatId);
}
