/*
 * Turns one advert view or click into a log line. The constructor names the target log,
 * getColumnOrder gives the fixed column sequence, and getLogMapper gives the text of each column
 * for this event under the same names.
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
 * One view or click of an advert, written as a column-ordered line of the advertising log.
 */
public class AdvertisingLog extends AbstractLog {

	/** Name of the log the lines go to. */
	private static final String LOG_NAME = "advertisingLog";

	/**
	 * One unmodifiable column list is shared by all instances. Every key put by getLogMapper must
	 * appear here with the same spelling, so a new field needs an entry in both places.
	 */
	private static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"logTime", "adId", "position", "action", "userId", "clientIp"));

	private Date logTime;
	private Long adId;
	private String position;
	private String action;
	private Long userId;
	private String clientIp;

	public AdvertisingLog() {
		// The log name is fixed for the class, so every instance writes to the same log.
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
			// A new SimpleDateFormat is made on each call, because its instances keep mutable
			// state and should not be shared across threads. HH is the 24-hour clock, so 9:05:07
			// pm becomes 21:05:07.
			values.put("logTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(logTime));
		}
		if (adId != null) {
			// Numbers become decimal text; for example, an adId of 42 gives "42".
			values.put("adId", String.valueOf(adId));
		}
		values.put("position", position);
		values.put("action", action);
		if (userId != null) {
			values.put("userId", String.valueOf(userId));
		}
		values.put("clientIp", clientIp);
		return values;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public Long getAdId() {
		return adId;
	}

	public void setAdId(Long adId) {
		this.adId = adId;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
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
}
