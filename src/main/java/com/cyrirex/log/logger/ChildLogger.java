/*
 * Static helpers that write a ChildLog's content to that ChildLog's own logger at error, debug,
 * info or warn level. The debug, info and warn helpers check whether the level is enabled first,
 * so getLogContent runs only when output will happen.
 */
package com.cyrirex.log.logger;

import org.apache.commons.logging.Log;

public class ChildLogger {
	/**
	 * 打印错误日志
	 * 
	 * @param childLog
	 */
	public static void errorLog(ChildLog childLog) {
		// No level check here, so the content is always built, and any exception from
		// getLogContent reaches the caller.
		childLog.getLogger().error(childLog.getLogContent());
	}

	/**
	 * debug日志
	 * 
	 * @param childLog
	 */
	public static void debugLog(ChildLog childLog) {
		Log log = childLog.getLogger();
		if (log.isDebugEnabled()) {
			log.debug(childLog.getLogContent());
		}
	}

	/**
	 * 信息
	 * 
	 * @param childLog
	 */
	public static void infoLog(ChildLog childLog) {
		Log log = childLog.getLogger();
		if (log.isInfoEnabled()) {
			log.info(childLog.getLogContent());
		}
	}

	/**
	 * 警告
	 * 
	 * @param childLog
	 */
	public static void warnLog(ChildLog childLog) {
		Log log = childLog.getLogger();
		if (log.isWarnEnabled()) {
			log.warn(childLog.getLogContent());
		}
	}
}
