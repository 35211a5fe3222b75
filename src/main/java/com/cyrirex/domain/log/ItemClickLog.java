/*
 * Turns one item click-through into a log line. The constructor names the target log,
 * getColumnOrder gives the column sequence, and getLogMapper renders each set field to text under
 * the matching column name. source, position and outerCode are free text passed through unchanged.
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
 * One click-through to an item, written as a column-ordered line of the item click log.
 */
public class ItemClickLog extends AbstractLog {

	/** Name of the log the lines go to. */
	private static final String LOG_NAME = "itemClickLog";

	/**
	 * One list, wrapped as unmodifiable and shared by all instances. A column added here must also
	 * be put in getLogMapper under the same key.
	 */
	private static final List<String> COLUMNS = Collections.unmodifiableList(Arrays.asList(
			"logTime", "itemId", "source", "position", "userId", "clientIp", "outerCode"));

	private Date logTime;
	private Long itemId;
	private String source;
	private String position;
	private Long userId;
	private String clientIp;
	private String outerCode;

	public ItemClickLog() {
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
			// The formatter is created on each call rather than held in a static field, since
			// SimpleDateFormat instances carry mutable state. HH gives 24-hour time, so 2:30:00 pm
			// reads 14:30:00.
			values.put("logTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(logTime));
		}
		if (itemId != null) {
			// itemId and userId become decimal text; for example, 123 becomes "123".
			values.put("itemId", String.valueOf(itemId));
		}
		values.put("source", source);
		values.put("position", position);
		if (userId != null) {
			values.put("userId", String.valueOf(userId));
		}
		values.put("clientIp", clientIp);
		values.put("outerCode", outerCode);
		return values;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public String getOuterCode() {
		return outerCode;
	}

	public void setOuterCode(String outerCode) {
		this.outerCode = outerCode;
	}
}
