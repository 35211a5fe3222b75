package com.cyrirex.service.jhs.impl;

import com.cyrirex.dao.JuItemDAO;
import com.cyrirex.service.jhs.CoreJhsProductService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Juhuasuan items, read through the Ju item table (JuItemDAO) the rest of the program keeps.
 */
public class CoreJhsProductServiceImpl implements CoreJhsProductService {

	private JuItemDAO juItemDAO;

	public void setJuItemDAO(JuItemDAO juItemDAO) {
		this.juItemDAO = juItemDAO;
	}

	/**
	 * Today's items, each id once, in a list the caller may sort.
	 */
	public List<Long> getCurrentJhsItemIds() {
		List<Long> ids = juItemDAO.getTodayJuItemIds();
		// A null from the DAO becomes an empty list, so the interface's never-null rule holds.
		if (ids == null) {
			return new ArrayList<Long>();
		}
		// LinkedHashSet drops repeated ids but keeps the order in which each id first appeared.
		LinkedHashSet<Long> unique = new LinkedHashSet<Long>();
		for (Long id : ids) {
			if (id != null) {
				unique.add(id);
			}
		}
		// The result is a new mutable list, so callers may sort it.
		return new ArrayList<Long>(unique);
	}
}
