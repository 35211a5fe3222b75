/*
 * Manages a seller's shop item categories through SeoShopItemCategoryDAO, mostly by direct
 * delegation. Only addSeoShopItemCategory adds logic: it looks up an existing row by seller nick
 * and cid first, and inserts only when none is found.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.SeoShopItemCategoryDAO;
import com.cyrirex.domain.seo.SeoShopItemCategory;
import com.cyrirex.manager.SeoShopItemCategoryManager;

import java.util.List;

public class SeoShopItemCategoryManagerImpl implements
		SeoShopItemCategoryManager {

	private SeoShopItemCategoryDAO seoShopItemCategoryDAO;

	public void setSeoShopItemCategoryDAO(
			SeoShopItemCategoryDAO seoShopItemCategoryDAO) {
		this.seoShopItemCategoryDAO = seoShopItemCategoryDAO;
	}

	/**
	 * A second add with the same seller nick and cid returns the first row's id without inserting;
	 * otherwise the id comes from the DAO insert.
	 */
	public Long addSeoShopItemCategory(SeoShopItemCategory ssic) {
		
		SeoShopItemCategory seoShopItemCategory = seoShopItemCategoryDAO.getSeoShopItemCategoryBySellerNickAndCid(ssic.getSellerNick(), ssic.getCid());
		
		if(seoShopItemCategory==null){
		return seoShopItemCategoryDAO.addSeoShopItemCategory(ssic);
		}
		return  seoShopItemCategory.getId();
	}

	public List<SeoShopItemCategory> getSeoShopItemCategoryBySellerNick(
			String nick) {
		return seoShopItemCategoryDAO.getSeoShopItemCategoryBySellerNick(nick);
	}

	@Override
	public SeoShopItemCategory getSeoShopItemCategoryBySellerNickAndCid(
			String nick, Long cid) {
		// The same lookup used inside addSeoShopItemCategory, exposed directly; it returns the
		// DAO's result as is.
		return seoShopItemCategoryDAO
				.getSeoShopItemCategoryBySellerNickAndCid(nick, cid);
	}

	@Override
	public List<SeoShopItemCategory> getSeoShopItemCategoryByShopId(Long shopId) {
		return seoShopItemCategoryDAO.getSeoShopItemCategoryByShopId(shopId);

	}

	@Override
	public SeoShopItemCategory getSeoShopItemCategoryById(Long ShopItemCatId) {
		return seoShopItemCategoryDAO.getSeoShopItemCategoryById(ShopItemCatId);
	}
}
