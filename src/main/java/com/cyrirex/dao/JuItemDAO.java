/*
 * Declares JuItemDetail storage keyed by item id, either with an explicit timeAtMorning Date or
 * for the current date. It also offers a JuCatRate lookup by category name and a list of today's
 * item ids.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.JuCatRate;
import com.cyrirex.domain.JuItemDetail;

import java.util.Date;
import java.util.List;

public interface JuItemDAO {

	public void addJuItemDetail(JuItemDetail juItemDetail);
	
	public void updateCurrentDateJuItemDetailByItemId(JuItemDetail juItemDetailCurDate);
	
	public JuItemDetail getJuItemDetailByIdAndDate(long selectedId, Date timeAtMorning);
	
	public JuItemDetail getCurrentDateJuItemDetailByItemId(long selectedId);

	public JuCatRate getJuCatRateByCatName(String catName);
	
	public List<Long> getTodayJuItemIds();
}
