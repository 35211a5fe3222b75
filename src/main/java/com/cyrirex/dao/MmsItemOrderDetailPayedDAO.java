/*
 * Supports batch reading of paid order details from a stored position: one method reads the last
 * resolved id, one fetches up to count rows given an id, and one stores a new last resolved id.
 */
package com.cyrirex.dao;

import com.cyrirex.fanli.domain.MmsItemOrderDetail;

import java.util.List;

public interface MmsItemOrderDetailPayedDAO {
	
	public List<MmsItemOrderDetail> selectMmsItemOrderDetailPayed(long id,int count);
	public long selectLastResolvedMmsItemOrderDetailPayedId();
	public void updateLastResolvedMmsItemOrderDetailPayedId(long id);
}
