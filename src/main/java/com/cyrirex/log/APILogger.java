/*
 * Narrows AsyncLogger's write to API log entries, passing each one unchanged to the superclass.
 */
package com.cyrirex.log;

import com.cyrirex.domain.log.LogsAPI;

public class APILogger extends AsyncLogger {
	protected void write(LogsAPI log) {
		super.write(log);
	}
}
