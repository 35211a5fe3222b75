/*
 * Forwards SEO shop operations to SeoShopDAO: insert, update, lookups by seller nick or shop id,
 * hot shops, and listing by shop category, either in full or paged with a matching total count.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.SeoShopDAO;
import com.cyrirex.domain.seo.SeoShop;
import com.cyrirex.manager.SeoShopManager;

import java.util.List;

public class SeoShopManagerImpl implements SeoShopManager {

	private SeoShopDAO seoShopDAO;

	public void setSeoShopDAO(SeoShopDAO seoShopDAO) {
		this.seoShopDAO = seoShopDAO;
	}

	@Override
	public void addSeoShop(SeoShop ss) {
		seoShopDAO.addSeoShop(ss);
	}

	@Override
	public List<SeoShop> getSeoShopByShopCatId(Long shopCatId) {
		return seoShopDAO.getSeoShopByShopCatId(shopCatId);
	}

	@Override
	public SeoShop getSeoShopBySellerNick(String nick) {
		return seoShopDAO.getSeoShopBySellerNick(nick);
	}

	@Override
	public void updateSeoShop(SeoShop ss) {
		seoShopDAO.updateSeoShop(ss);
	}

	@Override
	public List<SeoShop> getSeoShopByShopCatId(Long shopCatId, int start,
			int limit) {
		// This is the paged overload of the category listing. Pair it with
		// getSeoShopTotalByShopCatId to size pages; start and limit pass through unchanged.
		return seoShopDAO.getSeoShopByShopCatId(shopCatId, start, limit);
	}

	@Override
	public int getSeoShopTotalByShopCatId(Long shopCatId) {
		return seoShopDAO.getSeoShopTotalByShopCatId(shopCatId);
	}

	@Override
	public List<SeoShop> getHotShops() {
		return seoShopDAO.getHotShops();
	}

	public SeoShop getSeoShopByShopId(Long shopId) {
		// The shop id reaches the DAO as given, including null.
		return seoShopDAO.getSeoShopByShopId(shopId);
	}
}
