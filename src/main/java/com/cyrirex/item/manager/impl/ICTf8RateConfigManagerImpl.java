package com.cyrirex.item.manager.impl;

import com.cyrirex.item.dao.ICTf8RateConfigDAO;
import com.cyrirex.item.manager.ICTf8RateConfigManager;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Picks the rebate share in force from the configuration rows: for each type, the row with the
 * latest start time that has already come. The rows are read again at most once a minute. With
 * no row in force, ordinary items get 7000 (70%) and high-rebate items the ordinary share.
 */
public class ICTf8RateConfigManagerImpl implements ICTf8RateConfigManager {

	/** Type of the share of ordinary items. */
	private static final String TYPE_COMMON = "common";

	/** Type of the share of high-rebate items. */
	private static final String TYPE_GAOFAN = "gaofan";

	private static final int DEFAULT_COMMON_RATE = 7000;

	private static final long RELOAD_MILLIS = 60L * 1000L;

	private ICTf8RateConfigDAO iCTf8RateConfigDAO;

	private volatile List<Map<String, Object>> configs;

	private volatile long loadedAt;

	public void setiCTf8RateConfigDAO(ICTf8RateConfigDAO iCTf8RateConfigDAO) {
		this.iCTf8RateConfigDAO = iCTf8RateConfigDAO;
	}

	public Integer getCurrentCommonTf8Rate() {
		Integer rate = currentRate(TYPE_COMMON);
		return rate == null ? Integer.valueOf(DEFAULT_COMMON_RATE) : rate;
	}

	public Integer getCurrentGaoFanTf8Rate() {
		Integer rate = currentRate(TYPE_GAOFAN);
		// With no high-rebate row in force, the common share applies, and 7000 behind that.
		return rate == null ? getCurrentCommonTf8Rate() : rate;
	}

	private Integer currentRate(String type) {
		Date now = new Date();
		Date bestStart = null;
		Integer best = null;
		for (Map<String, Object> row : configs()) {
			// Types match ignoring case. A missing type reads as "null" and matches neither type.
			if (!type.equalsIgnoreCase(String.valueOf(row.get("type")))) {
				continue;
			}
			Object rate = row.get("rate");
			Object start = row.get("startTime");
			// Rows without a numeric rate are skipped.
			if (!(rate instanceof Number)) {
				continue;
			}
			Date startTime = start instanceof Date ? (Date) start : null;
			// Rows starting in the future are not yet in force.
			if (startTime != null && startTime.after(now)) {
				continue;
			}
			// A row without a start time is in force from the beginning, so any dated row wins.
			if (best == null || (startTime != null && (bestStart == null || startTime.after(bestStart)))) {
				// intValue drops any fraction of the stored rate.
				best = Integer.valueOf(((Number) rate).intValue());
				bestStart = startTime;
			}
		}
		return best;
	}

	private List<Map<String, Object>> configs() {
		long now = System.currentTimeMillis();
		// Read once into a local, so a reload by another thread cannot swap the list during this
		// call.
		List<Map<String, Object>> current = configs;
		// Reloads when nothing has been loaded yet or the rows are more than a minute old.
		if (current == null || now - loadedAt > RELOAD_MILLIS) {
			current = iCTf8RateConfigDAO.getTf8RateConfigs();
			if (current == null) {
				// An empty list rather than null, so calls within the next minute do not query
				// again.
				current = Collections.emptyList();
			}
			configs = current;
			loadedAt = now;
		}
		return current;
	}
}
