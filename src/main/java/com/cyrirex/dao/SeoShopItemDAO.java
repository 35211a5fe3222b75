/*
 * Declares storage for SeoShopItem rows: adding an item, and paged reads filtered by seller nick,
 * shop id, a cid or a shop item category id. Each paged get has a count that takes the same
 * filters without start and size. This lets a caller pair each page with its total.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.seo.SeoShopItem;

import java.util.List;

public interface SeoShopItemDAO {
	public void addSeoShopItem(SeoShopItem shopItem);

	public int countSeoShopItemBySellerNick(String sellerNick);

	public List<SeoShopItem> getSeoShopItemBySellerNick(String sellerNick, int start, int size);

	/**
	 * Takes a primitive long shopId, while the shop item category variant takes a boxed Long.
	 */
	public int countSeoShopItemByShopId(long shopId);

	public List<SeoShopItem> getSeoShopItemByShopId(long shopId, int start, int size);

	public int countSeoShopItemBySellerNickAndGroundCid(String sellerNick, Long cid);

	public List<SeoShopItem> getSeoShopItemBySellerNickAndGroundCid(String sellerNick, Long cid, int start, int size);

	public int countSeoShopItemByShopIdAndShopItemCatId(Long shopId, Long shopItemCategoryIds);

	public List<SeoShopItem> getSeoShopItemByShopIdAndShopItemCatId(Long shopId, Long shopItemCategoryIds, int start, int size);
	
	//查询店铺下所有分类的商品(一级类目查询)
	public int countSeoShopItemBySellerNickAndGroundCidAndItemId(String sellerNick,Long cid,Long itemId);
}
