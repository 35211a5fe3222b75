/*
 * Declares adding a seller log, which returns a long, and fetching a seller's logs limited by
 * size.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.SellerLog;

import java.util.List;

/** Logs of the seller application. */
public interface SellerLogManager {

	long addSellerLog(SellerLog sellerLog);
	List<SellerLog> getLogBySellerIdAndSize(long sellerId, int size);

}
