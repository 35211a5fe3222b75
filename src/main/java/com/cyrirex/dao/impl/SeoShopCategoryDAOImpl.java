/*
 * Reads and writes SEO shop category rows through named iBATIS statements on the template that
 * BaseDao supplies. Each method passes its arguments to one statement and returns the mapped
 * result as it is.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SeoShopCategoryDAO;
import com.cyrirex.domain.seo.SeoShopCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for the SEO shop categories, on the default data source.
 */
public class SeoShopCategoryDAOImpl extends BaseDao implements SeoShopCategoryDAO {

	@Override
	public void addSeoShopCategory(SeoShopCategory seoShopCategory) {
		this.getSqlMapClientTemplate().insert("addSeoShopCategory", seoShopCategory);
	}

	@Override
	public SeoShopCategory getSeoShopCategoryByName(String name, Integer type) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", name);
		// type goes in by key next to name and may be null. queryForObject returns null when no
		// row matches and throws if more than one does.
		params.put("type", type);
		return (SeoShopCategory) this.getSqlMapClientTemplate().queryForObject("getSeoShopCategoryByName", params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SeoShopCategory> getAllSeoShopCategory() {
		// iBATIS returns a raw List, so the element type rests only on this unchecked cast.
		return this.getSqlMapClientTemplate().queryForList("getAllSeoShopCategory");
	}
}
