/*
 * Declares ItemRates storage: insert a record, set max or min rates for one item, and read an int
 * rate for an item at a Date.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.ItemRates;

import java.util.Date;

public interface ItemRatesDAO {
	public void addItemRates(ItemRates itemRates);
	public void updateMaxRates(Long itemId, int maxRates);
	public void updateMinRates(Long itemId, int minRates);
	/**
	 * 老spider算法
	 * @param itemId
	 * @param selectedAt
	 * @return
	 */
	public int getItemRatesByItemId(Long itemId, Date selectedAt);
}
