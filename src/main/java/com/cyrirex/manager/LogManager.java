/*
 * Declares writes of trace, ad view, index item PV and page click logs, and a check of whether a
 * user has a login trace between two times.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.AdvViewLog;
import com.cyrirex.domain.TraceLog;
import com.cyrirex.domain.log.IndexItemPv;
import com.cyrirex.domain.log.PageClickLog;

import java.util.Date;

/** Tracking logs. */
public interface LogManager {

	void save(TraceLog traceLog);
	void save(AdvViewLog log);
	void addIndexItemPvLog(IndexItemPv indexItemPv);
	/**
	 * One call either saves or updates a page click log.
	 */
	void saveOrUpdatePageClickLog(PageClickLog pageClickLog);
	boolean existLoginTraceByUserIdAndLoginTime(long userId, Date loginTimeBegin, Date loginTimeEnd);

}
