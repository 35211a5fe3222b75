/*
 * Declares reading one page of top sellers from a start id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.TopSeller;

import java.util.List;

/** Top sellers. */
public interface TopSellerManager {

	List<TopSeller> queryTopSellerWithPage(long startId, int pageSize);

}
