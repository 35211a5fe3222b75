/*
 * Turns one API call into a log line. The constructor names the target log, getColumnOrder gives
 * the column sequence, and getLogMapper renders the call's fields to text under the matching
 * names. params and resultCode are passed as text unchanged, and costTime as a decimal number.
 */
package com.cyrirex.domain.log;

import com.cyrirex.log.logger.AbstractLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One call of a site API, written as a column-ordered line of the API log.
 */
public class LogsAPI extends AbstractLog {

	/** Name of the log the lines go to. */
	private static final String LOG_NAME = "apiLog";

	/**
	 * Unmodifiable and shared by all instances. The getLogMapper keys must match these names, so
	 * renaming a column means changing both places.
	 */
	private static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"logTime", "api", "clientIp", "userId", "params", "resultCode", "costTime"));

	private Date logTime;
	private String api;
	private String clientIp;
	private Long userId;
	private String params;
	private String resultCode;
	private Long costTime;

	public LogsAPI() {
		// Every instance targets the log named by LOG_NAME.
		super(LOG_NAME);
	}

	@Override
	public List<String> getColumnOrder() {
		return COLUMNS;
	}

	/**
	 * Column values as text; unset values stay out of the map and get the default value.
	 */
	@Override
	public Map<String, String> getLogMapper() {
		Map<String, String> values = new HashMap<String, String>();
		if (logTime != null) {
			// A new formatter is made on each call because SimpleDateFormat holds mutable state.
			// The 24-hour HH pattern writes 11:00:00 pm as 23:00:00.
			values.put("logTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(logTime));
		}
		values.put("api", api);
		values.put("clientIp", clientIp);
		if (userId != null) {
			values.put("userId", String.valueOf(userId));
		}
		values.put("params", params);
		values.put("resultCode", resultCode);
		if (costTime != null) {
			// costTime is written as plain decimal text with no unit added; for example, 250 gives
			// "250".
			values.put("costTime", String.valueOf(costTime));
		}
		return values;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public Long getCostTime() {
		return costTime;
	}

	public void setCostTime(Long costTime) {
		this.costTime = costTime;
	}
}
