/*
 * Declares adding SEO shop item categories, which returns a boxed Long, and lookups by seller
 * nick, nick with cid, shop id, or shop item category id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.seo.SeoShopItemCategory;

import java.util.List;

/** Item categories of SEO shop pages. */
public interface SeoShopItemCategoryManager {

	Long addSeoShopItemCategory(SeoShopItemCategory ssic);
	List<SeoShopItemCategory> getSeoShopItemCategoryBySellerNick(String nick);
	SeoShopItemCategory getSeoShopItemCategoryBySellerNickAndCid(String nick, Long cid);
	List<SeoShopItemCategory> getSeoShopItemCategoryByShopId(Long shopId);
	SeoShopItemCategory getSeoShopItemCategoryById(Long ShopItemCatId);

}
