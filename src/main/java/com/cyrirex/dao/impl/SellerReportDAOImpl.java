/*
 * Turns per-date result rows into maps from a date string to a number string for reporting. Three
 * methods share one pattern: run a named statement with the caller's filter map, key each row by
 * its java.sql.Date column in toString form (yyyy-mm-dd), and store the paired number as text. An
 * empty or null result gives null rather than an empty map, so callers must check for null.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SellerReportDAO;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerReportDAOImpl extends BaseDao implements SellerReportDAO {

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, String> getErnieByDate(Map<String, Object> map)
			throws Exception {
		List<Map<String,Object>> list = getSqlMapClientTemplate().queryForList("selectErnieNumberByDate",map);
		Map<String,String> returnMap;
		// Both a null list and an empty list lead to the null return below.
		if (list!=null && list.size()>0) {
			returnMap = new HashMap<String,String>();
			for (Map<String, Object> m : list) {
				// Each row must hold a java.sql.Date under "ernieDate" and a non-null
				// "ernieNumber", or the cast or toString throws. When two rows share a date, the
				// later row's number replaces the earlier one.
				returnMap.put(((Date) m.get("ernieDate")).toString(), m.get("ernieNumber").toString());
			}
			return returnMap;
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, String> getReportRecordByDate(Map<String, Object> map)
			throws Exception {
		List<Map<String,Object>> list = getSqlMapClientTemplate().queryForList("selectReportRecordByDate",map);
		Map<String,String> returnMap;
		if (list!=null && list.size()>0) {
			returnMap = new HashMap<String,String>();
			for (Map<String,Object> m : list) {
				// Applies the same conversion with the row keys "date" and "number".
				returnMap.put(((Date) m.get("date")).toString(), m.get("number").toString());
			}
			return returnMap;
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, String> getMessageByDate(Map<String, Object> map) throws Exception {
		List<Map<String,Object>> list = getSqlMapClientTemplate().queryForList("selectMessageNumberByDate",map);
		Map<String,String> returnMap;
		if (list!=null && list.size()>0) {
			returnMap = new HashMap<String,String>();
			for (Map<String,Object> m : list) {
				// Applies the same conversion with the row keys "messageDate" and "messageNumber".
				returnMap.put(((Date) m.get("messageDate")).toString(), m.get("messageNumber").toString());
			}
			return returnMap;
		} else {
			return null;
		}
	}

	@Override
	public int getCountDevice(Map<String, Object> map) throws Exception {
		// The Integer result is unboxed, so a null count throws NullPointerException.
		return (Integer) getSqlMapClientTemplate().queryForObject("selectCountDevice",map);
	}

}
