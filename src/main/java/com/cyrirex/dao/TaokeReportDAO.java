/*
 * Declares one batch write of trade report rows, each row a string array, allowed to throw any
 * Exception.
 */
package com.cyrirex.dao;

import java.util.List;

public interface TaokeReportDAO {
	void insertOrUpdateTaokeTradeReprot(List<String[]> list) throws Exception;
}
