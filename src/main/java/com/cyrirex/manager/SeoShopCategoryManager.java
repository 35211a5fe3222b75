/*
 * Declares adding SEO shop categories, looking one up by name and a boxed Integer type, and
 * listing all.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.seo.SeoShopCategory;

import java.util.List;

/** Categories of SEO shop pages. */
public interface SeoShopCategoryManager {

	void addSeoShopCategory(SeoShopCategory ssc);
	SeoShopCategory getSeoShopCategoryByName(String name, Integer type);
	List<SeoShopCategory> getAllSeoShopCategory();

}
