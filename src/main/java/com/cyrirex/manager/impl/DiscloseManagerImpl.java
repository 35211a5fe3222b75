/*
 * Reads current disclose data, with the item-id set cached by the CacheData annotation at an
 * interval of 60 * 5 = 300.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.DiscloseDAO;
import com.cyrirex.domain.sale.SaleDiscloseInfo;
import com.cyrirex.manager.DiscloseManager;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class DiscloseManagerImpl implements DiscloseManager {
	
	@Autowired
	private DiscloseDAO discloseInfoDAO;
	
	@CacheData(interval = 60 * 5)
	@Override
	public Set<Long> getCurrentDiscloseItemIds() {
		Set<Long> result = discloseInfoDAO.getCurrentDiscloseItemIds();
		// An empty set is replaced by one element, -1, so callers always get at least one id; it
		// is added to the set the DAO returned.
		if (result.isEmpty())
			result.add(-1L);
		return result;
	}

	@Override
	public SaleDiscloseInfo getSaleDiscloseInfoByItemId(long itemId) {
		return discloseInfoDAO.getSaleDiscloseInfoByItemId(itemId);
	}
}
