/*
 * Declares a lookup of the set of currently disclosed item ids, and of the sale disclosure info
 * for one item.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.sale.SaleDiscloseInfo;

import java.util.Set;

/** Items disclosed by users. */
public interface DiscloseManager {

	Set<Long> getCurrentDiscloseItemIds();
	SaleDiscloseInfo getSaleDiscloseInfoByItemId(long itemId);

}
