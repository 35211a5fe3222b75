/*
 * Declares adding, updating and finding SEO shop records by seller nick, shop id or shop category,
 * plus a paged category list with its total and a list of hot shops.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.seo.SeoShop;

import java.util.List;

/** SEO shop pages. */
public interface SeoShopManager {

	void addSeoShop(SeoShop ss);
	List<SeoShop> getSeoShopByShopCatId(Long shopCatId);
	SeoShop getSeoShopBySellerNick(String nick);
	void updateSeoShop(SeoShop ss);
	List<SeoShop> getSeoShopByShopCatId(Long shopCatId, int start, int limit);
	int getSeoShopTotalByShopCatId(Long shopCatId);
	List<SeoShop> getHotShops();
	SeoShop getSeoShopByShopId(Long shopId);

}
