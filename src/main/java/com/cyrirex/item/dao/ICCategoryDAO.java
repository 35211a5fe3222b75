/*
 * Looks up a marketing-system category by its numeric code.
 */
package com.cyrirex.item.dao;

import com.cyrirex.item.domain.MmsCategory;

/**
 * Marketing-system categories.
 */
public interface ICCategoryDAO {

	MmsCategory getMmsCategoryByCode(long categoryCode);
}
