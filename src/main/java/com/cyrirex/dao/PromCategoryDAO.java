/*
 * Declares reads of PromCategory rows, either all of them or by one or several Integer values, and
 * a flush call.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.PromCategory;

import java.util.List;

public interface PromCategoryDAO {

	public List<PromCategory> findAll();

	public List<PromCategory> findByValue(List<Integer> value);

	public PromCategory findByValue(Integer value);

	public void flush();

}
