/*
 * Looks up child categories by a parent code, a parent bm code or a category code. Three
 * statements return Category rows, and getCategoriesByParentCode returns MmsCategory rows.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.CategoryDAO;
import com.cyrirex.domain.category.Category;
import com.cyrirex.domain.category.MmsCategory;

import java.util.List;

public class CategoryDAOImpl extends BaseDao implements CategoryDAO{

	@Override
	public List<Category> getCategoryByParentCode(long parentCategoryCode) {
		return (List<Category>) getSqlMapClientTemplate().queryForList("getCategoryByParentCode",parentCategoryCode);
	}

	@Override
	public List<Category> getBmCategoryByParentCode(long parentBmCode) {
		return (List<Category>) getSqlMapClientTemplate().queryForList("getBmCategoryByParentCode",parentBmCode);
	}

	@Override
	public List<Category> getBmCategoryByCategoryCode(long categoryCode) {
		return (List<Category>) getSqlMapClientTemplate().queryForList("getBmCategoryByCategoryCode",categoryCode);
	}

	@Override
	public List<MmsCategory> getCategoriesByParentCode(long parentBmCode) {
		// Goes through BaseDao.queryForList instead of calling the template directly, unlike the
		// other three lookups.
		return (List<MmsCategory>) super.queryForList("getCategoriesByParentCode", parentBmCode);
	}

}
