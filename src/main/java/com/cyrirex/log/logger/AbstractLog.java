/*
 * Builds one log line from values that a subclass supplies, and exposes a commons-logging Log
 * chosen by name. Subclasses supply two things: getColumnOrder, the sequence of column keys, and
 * getLogMapper, the map from key to value. getLogContent walks the keys in order, looks each one
 * up in the map and passes it through replaceNullValue. It appends each result to a LogBuilder.
 * For example, columns [a, b] with map {a: "x"} append "x" and then the default for b.
 */
package com.cyrirex.log.logger;

import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.utils.LogBuilder;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractLog implements ChildLog {
	private Log log = null;

	// 默认值
	private String DEFAULT_VALUE = null;

	/**
	 * Delegates with an empty string as the replacement for empty column values.
	 */
	public AbstractLog(String logName) {
		this(logName, "");
	}

	public AbstractLog(String logName, String defaultValue) {
		// The logger is resolved once per instance from the given name, and getLogger returns it
		// unchanged.
		log = LogFactory.getLog(logName);
		DEFAULT_VALUE = defaultValue;
	}

	@Override
	public Log getLogger() {
		return log;
	}

	@Override
	public String getLogContent() {
		List<String> columns = getColumnOrder();
		// Fails fast with a RuntimeException, so a subclass with no columns never produces an
		// empty line.
		if (columns == null || columns.size() == 0) {
			throw new RuntimeException("执行[getLogContent]时发生异常,[getColumnOrder]方法不允许返回null , 或size为0.");
		}

		Map<String, String> logContent = getLogMapper();
		if (logContent == null) {
			throw new RuntimeException("执行[getLogContent]时发生异常,[getLogMapper]不允许返回null.");
		}

		LogBuilder logBuulder = new LogBuilder();
		int columnSize = columns.size();
		for (int i = 0; i < columnSize; i++) {
			// A key missing from the map yields null, which replaceNullValue turns into the
			// default. So exactly one piece is appended per column, and positions stay aligned.
			logBuulder.appendLogText(replaceNullValue(logContent.get(columns.get(i))));
		}
		return logBuulder.getLogText();
	}

	/**
	 * Values that Tf8StringUtils.isEmpty flags are swapped for the constructor's default value;
	 * all others pass through unchanged.
	 */
	private String replaceNullValue(String value) {
		if (Tf8StringUtils.isEmpty(value)) {
			return DEFAULT_VALUE;
		}
		return value;
	}

	/**
	 * 获取对应日志的列顺序, 对照字段说明进行编写
	 * 
	 * @return
	 */
	public abstract List<String> getColumnOrder();

	/**
	 * 根据子类对应的日志文件,定义日志需要记录的内容
	 * 
	 * @return
	 */
	public abstract Map<String, String> getLogMapper();
}
