/*
 * Pages TopSeller records for a promCode, starting at the given offset.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.TopSeller;

import java.util.List;

public interface TopSellerDAO {
	public List<TopSeller> queryTopSellerWithPage(long promCode, int offset);
}
