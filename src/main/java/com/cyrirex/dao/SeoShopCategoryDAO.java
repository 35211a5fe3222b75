/*
 * Declares adding SeoShopCategory rows, reading all of them, and finding one by name together with
 * a boxed Integer orderby.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.seo.SeoShopCategory;

import java.util.List;

public interface SeoShopCategoryDAO {
	public void addSeoShopCategory(SeoShopCategory seoShopCategory);

	public SeoShopCategory getSeoShopCategoryByName(String categoryName,Integer orderby);

	public List<SeoShopCategory> getAllSeoShopCategory();
}
