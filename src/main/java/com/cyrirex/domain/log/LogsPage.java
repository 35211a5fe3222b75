/*
 * Turns one page view into a log line. The constructor names the target log, getColumnOrder
 * supplies the column sequence, and getLogMapper renders the request fields to text under matching
 * names. url, referer, cookieId and userAgent are passed through as given, without escaping or
 * trimming.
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
 * One page view, written as a column-ordered line of the page log.
 */
public class LogsPage extends AbstractLog {

	/** Name of the log the lines go to. */
	private static final String LOG_NAME = "pageLog";

	/**
	 * Unmodifiable list shared by all instances. Each key put in getLogMapper must match one of
	 * these names exactly.
	 */
	private static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"logTime", "url", "referer", "clientIp", "userId", "cookieId", "userAgent"));

	private Date logTime;
	private String url;
	private String referer;
	private String clientIp;
	private Long userId;
	private String cookieId;
	private String userAgent;

	public LogsPage() {
		// All instances write to the log named by LOG_NAME.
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
			// A new formatter is made on each call since SimpleDateFormat is stateful. HH is the
			// 24-hour clock, so 7:15:00 pm is written as 19:15:00.
			values.put("logTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(logTime));
		}
		values.put("url", url);
		values.put("referer", referer);
		values.put("clientIp", clientIp);
		if (userId != null) {
			// Of the fields, only logTime and userId are not Strings and need conversion; a userId
			// of 88 becomes "88".
			values.put("userId", String.valueOf(userId));
		}
		values.put("cookieId", cookieId);
		values.put("userAgent", userAgent);
		return values;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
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

	public String getCookieId() {
		return cookieId;
	}

	public void setCookieId(String cookieId) {
		this.cookieId = cookieId;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
}
