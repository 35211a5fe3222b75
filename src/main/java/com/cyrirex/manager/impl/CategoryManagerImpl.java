/*
 * Returns the child categories of a parent code from CategoryDAO, which is field-injected through
 * @Autowired rather than a setter.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.CategoryDAO;
import com.cyrirex.domain.category.MmsCategory;
import com.cyrirex.manager.CategoryManager;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class CategoryManagerImpl implements CategoryManager{

	@Autowired
	private CategoryDAO categoryDAO;
	
	@Override
	public List<MmsCategory> getCategoriesByParentCode(long parentBmCode) {
		return categoryDAO.getCategoriesByParentCode(parentBmCode);
	}

}
