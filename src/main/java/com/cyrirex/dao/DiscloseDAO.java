/*
 * Declares a read of current disclosed item ids as a Set, which holds no duplicates, and a lookup
 * of one item's disclosure info.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.sale.SaleDiscloseInfo;

import java.util.Set;

public interface DiscloseDAO {

	Set<Long> getCurrentDiscloseItemIds();

	SaleDiscloseInfo getSaleDiscloseInfoByItemId(long itemId);
}
