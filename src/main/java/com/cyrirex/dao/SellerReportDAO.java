/*
 * Declares report reads that take a String-keyed parameter map and return either a
 * String-to-String map or an int device count. Every method declares throws Exception, so callers
 * must catch it or pass it on.
 */
package com.cyrirex.dao;

import java.util.Map;

public interface SellerReportDAO {
	public Map<String, String>  getErnieByDate(Map<String, Object> params) throws Exception;

	public Map<String,String> getReportRecordByDate(Map<String, Object> params) throws Exception;

	public Map<String,String> getMessageByDate(Map<String, Object> params) throws Exception;

	public int getCountDevice(Map<String, Object> params) throws Exception;
}
