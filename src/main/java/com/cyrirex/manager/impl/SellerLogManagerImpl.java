/*
 * Passes seller log calls straight to the autowired SellerLogDAO: addSellerLog returns the DAO's
 * long result, and getLogBySellerIdAndSize forwards the seller id and size unchanged.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.SellerLogDAO;
import com.cyrirex.domain.SellerLog;
import com.cyrirex.manager.SellerLogManager;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class SellerLogManagerImpl implements SellerLogManager {

    @Autowired
    private SellerLogDAO sellerLogDAO;

    @Override
    public long addSellerLog(SellerLog sellerLog) {
        return sellerLogDAO.addSellerLog(sellerLog);
    }

    @Override
    public List<SellerLog> getLogBySellerIdAndSize(long sellerId, int size) {
        return sellerLogDAO.getLogBySellerIdAndSize(sellerId, size);
    }

}
