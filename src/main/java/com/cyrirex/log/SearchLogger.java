/*
 * Typed entry point for search log entries, delegating each write to AsyncLogger.
 */
package com.cyrirex.log;

import com.cyrirex.domain.log.SearchLog;

public class SearchLogger extends AsyncLogger {
	protected void write(SearchLog log) {
		super.write(log);
	}
}
