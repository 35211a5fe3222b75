/*
 * Typed write for home click log entries that simply delegates to AsyncLogger.
 */
package com.cyrirex.log;

import com.cyrirex.domain.log.HomeClickLog;

public class HomeLogger extends AsyncLogger {
	protected void write(HomeClickLog log) {
		super.write(log);
	}
}
