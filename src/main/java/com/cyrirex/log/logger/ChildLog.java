/*
 * Pairs a target logger with the text to write to it.
 */
package com.cyrirex.log.logger;

import org.apache.commons.logging.Log;

public interface ChildLog {

	public Log getLogger();

	public String getLogContent();
}
