/*
 * Attaches an in-memory appender to the log4j logger apiLog and logs one LogsAPI entry through the
 * apiLogger bean. It then waits for the background write and checks the tab-separated line.
 */
package com.cyrirex.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.log.ItemClickLog;
import com.cyrirex.domain.log.LogsAPI;

/**
 * A typed logger writes its entries in the background as column-ordered lines of their log;
 * missing columns keep their place.
 */
public class AsyncLoggerTest extends ContextTestBase {

	@Test
	public void apiEntryWrittenAsOrderedLineWithEmptyMissingColumns() throws Exception {
		// The list is filled on the logging thread and read by the test, so both sides lock on it.
		final List<String> lines = new ArrayList<String>();
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				synchronized (lines) {
					lines.add(String.valueOf(event.getMessage()));
				}
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		Logger.getLogger("apiLog").addAppender(appender);
		try {
			Date now = new Date();
			LogsAPI entry = new LogsAPI();
			entry.setLogTime(now);
			entry.setApi("x15.item.get");
			entry.setUserId(15000001L);
			entry.setParams("id=1\t2");
			entry.setCostTime(35L);
			APILogger apiLogger = bean("apiLogger");
			assertTrue(apiLogger.log(entry));
			// Entries of another log's type and null are refused.
			assertFalse(apiLogger.log(new ItemClickLog()));
			assertFalse(apiLogger.log(null));
			// Polls up to 50 times at 100 ms, about five seconds, until a line arrives.
			for (int i = 0; i < 50 && lines.isEmpty(); i++) {
				Thread.sleep(100);
			}
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
			synchronized (lines) {
				assertEquals(1, lines.size());
				// The columns run in this order: time, api, empty, user id, params with its tab
				// turned into a space, empty, cost.
				assertEquals(time + "\tx15.item.get\t\t15000001\tid=1 2\t\t35", lines.get(0));
			}
		} finally {
			// The appender is removed in finally so that later tests do not collect apiLog lines.
			Logger.getLogger("apiLog").removeAppender(appender);
		}
	}
}
