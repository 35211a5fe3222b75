package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.comparator.MallFanliComparator;
import com.cyrirex.fanli.domain.MallFanli;

/**
 * Rules on mall rebate rows.
 */
public interface FCMallFanliManager {

	/**
	 * Whether the stored row should be rewritten with the row built from a report, by the given
	 * rule.
	 */
	boolean needUpdateMallFanli(MallFanli mallFanliTrade, MallFanli mallFanliDB, MallFanliComparator comparator);
}
