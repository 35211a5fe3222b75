/*
 * Restricts writes to page log entries and passes each one on to AsyncLogger.
 */
package com.cyrirex.log;

import com.cyrirex.domain.log.LogsPage;

public class PageLogger extends AsyncLogger {
	protected void write(LogsPage log) {
		super.write(log);
	}
}
