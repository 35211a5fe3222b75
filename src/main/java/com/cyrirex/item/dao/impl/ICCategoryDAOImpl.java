/*
 * Fetches one marketing category by code through an iBatis statement, boxing the code as a Long
 * parameter and casting the single row to MmsCategory.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.item.dao.ICCategoryDAO;
import com.cyrirex.item.domain.MmsCategory;

/**
 * iBatis implementation of ICCategoryDAO on the default database.
 */
public class ICCategoryDAOImpl extends BaseDao implements ICCategoryDAO {

	public MmsCategory getMmsCategoryByCode(long categoryCode) {
		return (MmsCategory) super.queryForObject("ICCategoryDAO.getMmsCategoryByCode", Long.valueOf(categoryCode));
	}
}
