/*
 * Returns week hot sale rows for a parameter map and counts them; the count is unboxed, so a null
 * result would throw NullPointerException.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.WeekHotSaleDAO;
import com.cyrirex.domain.master.WeekHotSale;

import java.util.HashMap;
import java.util.List;

public class WeekHotSaleDAOImpl extends BaseDao implements WeekHotSaleDAO {


	@Override
	public List<WeekHotSale> getWeekHotSaleList(HashMap map) {
		
		return getSqlMapClientTemplate().queryForList("getWeekHotSaleList", map);
	}


	@Override
	public int countWeekHotSale() {
		return (Integer)getSqlMapClientTemplate().queryForObject("countWeekHotSale");
	}

}
