/*
 * Turns one home-page click into a log line. The constructor fixes the target log name, and
 * getColumnOrder supplies the column sequence. getLogMapper supplies the text for each column
 * under the same names, built from the values set through the setters.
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
 * One click on the home page, written as a column-ordered line of the home click log.
 */
public class HomeClickLog extends AbstractLog {

	/** Name of the log the lines go to. */
	private static final String LOG_NAME = "homeClickLog";

	/**
	 * Unmodifiable and shared by all instances, so getColumnOrder cannot be used to change the
	 * columns. The keys in getLogMapper must match these names exactly.
	 */
	private static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"logTime", "position", "targetUrl", "userId", "clientIp", "cookieId"));

	private Date logTime;
	private String position;
	private String targetUrl;
	private Long userId;
	private String clientIp;
	private String cookieId;

	public HomeClickLog() {
		// Passes the fixed log name up to AbstractLog for every instance.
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
			// The formatter is built on each call because a SimpleDateFormat carries mutable
			// state. With the 24-hour HH pattern, a click at 9:05:07 pm is written as 21:05:07.
			values.put("logTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(logTime));
		}
		values.put("position", position);
		values.put("targetUrl", targetUrl);
		if (userId != null) {
			// userId is turned into decimal text; for example, 1001 gives "1001".
			values.put("userId", String.valueOf(userId));
		}
		values.put("clientIp", clientIp);
		values.put("cookieId", cookieId);
		return values;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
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

	public String getCookieId() {
		return cookieId;
	}

	public void setCookieId(String cookieId) {
		this.cookieId = cookieId;
	}
}
