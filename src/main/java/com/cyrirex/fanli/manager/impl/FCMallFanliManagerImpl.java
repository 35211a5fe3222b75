package com.cyrirex.fanli.manager.impl;

import com.cyrirex.fanli.comparator.MallFanliComparator;
import com.cyrirex.fanli.domain.MallFanli;
import com.cyrirex.fanli.manager.FCMallFanliManager;

/**
 * Applies update rules to mall rebate rows; it needs no storage of its own.
 */
public class FCMallFanliManagerImpl implements FCMallFanliManager {

	/**
	 * Nothing to compare with (no report row) never updates; a report row with nothing stored
	 * always does; otherwise the comparator decides.
	 */
	public boolean needUpdateMallFanli(MallFanli mallFanliTrade, MallFanli mallFanliDB,
			MallFanliComparator comparator) {
		if (mallFanliTrade == null) {
			return false;
		}
		if (mallFanliDB == null) {
			return true;
		}
		// A comparator is required only when both rows exist; without one this throws instead of
		// deciding.
		if (comparator == null) {
			throw new IllegalArgumentException("no rule to compare mall rebate rows with");
		}
		return comparator.needUpdate(mallFanliTrade, mallFanliDB);
	}
}
