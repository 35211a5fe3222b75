/*
 * Turns one keyword search into a log line. The constructor names the target log, getColumnOrder
 * gives the column sequence, and getLogMapper renders the search fields to text under matching
 * names. keyword and source are passed as given.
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
 * One keyword search, written as a column-ordered line of the search log.
 */
public class SearchLog extends AbstractLog {

	/** Name of the log the lines go to. */
	private static final String LOG_NAME = "searchLog";

	/**
	 * Shared unmodifiable list. The getLogMapper keys must use these exact names, so a new column
	 * goes in both places.
	 */
	private static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"logTime", "keyword", "userId", "clientIp", "resultCount", "source"));

	private Date logTime;
	private String keyword;
	private Long userId;
	private String clientIp;
	private Integer resultCount;
	private String source;

	public SearchLog() {
		// Every instance writes to the log named by LOG_NAME.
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
			// HH is the 24-hour clock, so 8:00:00 pm is written as 20:00:00.
			values.put("logTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(logTime));
		}
		values.put("keyword", keyword);
		if (userId != null) {
			values.put("userId", String.valueOf(userId));
		}
		values.put("clientIp", clientIp);
		if (resultCount != null) {
			// resultCount becomes decimal text, so a search with 0 results writes "0" rather than
			// being left out; only null is left out.
			values.put("resultCount", String.valueOf(resultCount));
		}
		values.put("source", source);
		return values;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public Integer getResultCount() {
		return resultCount;
	}

	public void setResultCount(Integer resultCount) {
		this.resultCount = resultCount;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
