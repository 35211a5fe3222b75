/*
 * Lets item click log entries be written, forwarding each one as-is to AsyncLogger.
 */
package com.cyrirex.log;

import com.cyrirex.domain.log.ItemClickLog;

public class ItemClickLogger extends AsyncLogger {
	protected void write(ItemClickLog log) {
		super.write(log);
	}
}
