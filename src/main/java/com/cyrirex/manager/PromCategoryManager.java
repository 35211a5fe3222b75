/*
 * Declares promotion category reads, all or by one or many values, a flush, and calCodeByStr
 * mapping a String to an Integer code.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.PromCategory;

import java.util.List;

/** Promotion categories. */
public interface PromCategoryManager {

	List<PromCategory> findAll();
	List<PromCategory> findByValue(List<Integer> categoryValues);
	void flush();
	PromCategory findByValue(Integer categoryValue);
	Integer calCodeByStr(String value);

}
