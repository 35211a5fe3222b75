/*
 * Declares a lookup of item categories under a parent code given as a long.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.category.MmsCategory;

import java.util.List;

/** Item categories. */
public interface CategoryManager {

	List<MmsCategory> getCategoriesByParentCode(long parentBmCode);

}
