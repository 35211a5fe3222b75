/*
 * Declares adding SEO shop items and paired count and page queries by seller nick, nick with
 * ground cid, shop id, or shop id with shop item category id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.seo.SeoShopItem;

import java.util.List;

/** Items of SEO shop pages. */
public interface SeoShopItemManager {

	void addSeoShopItem(SeoShopItem ssi);
	int countSeoShopItemBySellerNick(String nick);
	List<SeoShopItem> getSeoShopItemBySellerNick(String nick, int start, int length);
	int countSeoShopItemBySellerNickAndGroundCid(String nick, Long groundCid);
	List<SeoShopItem> getSeoShopItemBySellerNickAndGroundCid(String nick, Long groundCid, int start,
			int length);
	int countSeoShopItemByShopId(long shopId);
	List<SeoShopItem> getSeoShopItemByShopId(long shopId, int start, int length);
	int countSeoShopItemByShopIdAndShopItemCatId(Long shopId, Long shopItemCatId);
	/**
	 * This page query names its size parameter limit where the others say length; each takes start
	 * before it.
	 */
	List<SeoShopItem> getSeoShopItemByShopIdAndShopItemCatId(Long shopId, Long shopItemCatId, int start,
			int limit);

}
