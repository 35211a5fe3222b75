/*
 * Accepts advertising log entries and hands each one straight to AsyncLogger's write.
 */
package com.cyrirex.log;

import com.cyrirex.domain.log.AdvertisingLog;

public class AdvertisingLogger extends AsyncLogger {
	protected void write(AdvertisingLog log) {
		super.write(log);
	}
}
