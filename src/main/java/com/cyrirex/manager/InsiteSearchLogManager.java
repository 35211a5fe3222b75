/*
 * Declares writes of in-site search logs and of item click logs.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.log.InsiteSearchItemClickLog;
import com.cyrirex.domain.log.InsiteSearchLog;

/** In-site search and click logs. */
public interface InsiteSearchLogManager {

	void saveSearchLog(InsiteSearchLog log);
	void saveItemClickLog(InsiteSearchItemClickLog log);

}
