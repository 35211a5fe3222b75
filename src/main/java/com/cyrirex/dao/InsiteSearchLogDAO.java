/*
 * Declares two writes for in-site search logging, one for search entries and one for item clicks.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.log.InsiteSearchItemClickLog;
import com.cyrirex.domain.log.InsiteSearchLog;

public interface InsiteSearchLogDAO {

	void saveSearchLog(final InsiteSearchLog insiteSearchLog);
	
	void saveItemClickLog(final InsiteSearchItemClickLog insiteSearchItemClickLog);
}
