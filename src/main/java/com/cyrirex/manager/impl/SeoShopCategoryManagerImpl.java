/*
 * Forwards SEO shop category inserts and lookups to SeoShopCategoryDAO unchanged; every method
 * needs the DAO set through the setter first.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.SeoShopCategoryDAO;
import com.cyrirex.domain.seo.SeoShopCategory;
import com.cyrirex.manager.SeoShopCategoryManager;

import java.util.List;

public class SeoShopCategoryManagerImpl implements SeoShopCategoryManager {

	private SeoShopCategoryDAO seoShopCategoryDAO;

	public void setSeoShopCategoryDAO(SeoShopCategoryDAO seoShopCategoryDAO) {
		this.seoShopCategoryDAO = seoShopCategoryDAO;
	}

	public void addSeoShopCategory(SeoShopCategory ssc) {
		seoShopCategoryDAO.addSeoShopCategory(ssc);
	}
	
	@Override
	public SeoShopCategory getSeoShopCategoryByName(String name, Integer type) {
		return seoShopCategoryDAO.getSeoShopCategoryByName(name, type);
	}

	@Override
	public List<SeoShopCategory> getAllSeoShopCategory() {
		return seoShopCategoryDAO.getAllSeoShopCategory();
	}
}
