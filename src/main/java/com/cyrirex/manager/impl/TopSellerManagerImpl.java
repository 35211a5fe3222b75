/*
 * Exposes paged seller reads by passing startId and pageSize unchanged to the autowired
 * TopSellerDAO.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.TopSellerDAO;
import com.cyrirex.domain.TopSeller;
import com.cyrirex.manager.TopSellerManager;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class TopSellerManagerImpl implements TopSellerManager{

    @Autowired
    private TopSellerDAO topSellerDAO;

    @Override
    public List<TopSeller> queryTopSellerWithPage(long startId,int pageSize) {
        // How startId bounds the page is decided entirely by the DAO.
        return this.topSellerDAO.queryTopSellerWithPage(startId, pageSize);
    }

}
