package com.cyrirex.item.manager;

/**
 * The share of the Taoke commission the site passes on to buyers, scaled by 10000 (7000 is 70%),
 * as configured over time.
 */
public interface ICTf8RateConfigManager {

	/** The share in force now for ordinary items. */
	Integer getCurrentCommonTf8Rate();

	/** The share in force now for high-rebate items. */
	Integer getCurrentGaoFanTf8Rate();
}
