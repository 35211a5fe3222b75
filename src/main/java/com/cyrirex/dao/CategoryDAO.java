/*
 * Declares category lookups: three by parent code, two returning Category lists and one returning
 * MmsCategory, plus one by category code.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.category.Category;
import com.cyrirex.domain.category.MmsCategory;

import java.util.List;

public interface CategoryDAO {

	List<Category> getCategoryByParentCode(long parentCode);

	List<Category> getBmCategoryByParentCode(long parentCode);

	List<MmsCategory> getCategoriesByParentCode(long parentCode);

	List<Category> getBmCategoryByCategoryCode(long categoryCode);

}
