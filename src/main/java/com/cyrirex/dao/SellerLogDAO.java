/*
 * Declares adding a SellerLog, which returns a long, and reading a seller's logs with a size
 * argument.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.SellerLog;

import java.util.List;

public interface SellerLogDAO {
    public long addSellerLog(SellerLog sellerLog);

    public List<SellerLog> getLogBySellerIdAndSize(long sellerId, int size);
}
