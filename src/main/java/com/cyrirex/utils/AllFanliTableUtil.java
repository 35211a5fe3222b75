package com.cyrirex.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The month tables of rebate history. Rebates are archived by payment month into
 * core.fanli_yyyyMM (the name Fanli.getTableName gives); schema.sql creates one table per month
 * from FIRST_MONTH to LAST_MONTH. allFanliTablesList names those that exist up to the month the
 * class was loaded, oldest first, e.g. "core.fanli_201201", ..., "core.fanli_201503".
 */
public class AllFanliTableUtil {

	/** Schema and name prefix of a month table; the yyyyMM suffix starts at index 11. */
	public static final String TABLE_PREFIX = "core.fanli_";

	/** First archived month (yyyyMM). */
	public static final int FIRST_MONTH = 201201;

	/** Last month schema.sql creates a table for (yyyyMM). */
	public static final int LAST_MONTH = 203012;

	/** Every month table, oldest first (read-only). */
	public static final List<String> allFanliTablesList = Collections.unmodifiableList(buildTableList(Calendar
			.getInstance()));

	/**
	 * Constants only; allFanliTablesList is built once, when the class loads.
	 */
	private AllFanliTableUtil() {
	}

	/**
	 * The table names of every month from FIRST_MONTH through the month of the given time, at most
	 * through LAST_MONTH.
	 */
	private static List<String> buildTableList(Calendar until) {
		List<String> tables = new ArrayList<String>();
		Calendar month = Calendar.getInstance();
		// clear drops the current time's fields, so only the year, month and day set next count.
		month.clear();
		// Calendar months start at 0: FIRST_MONTH gives year 2012 and month index 0.
		month.set(FIRST_MONTH / 100, FIRST_MONTH % 100 - 1, 1);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		// A time in month index 2 of year Y gives Y*100+3; the cap stops the list at LAST_MONTH.
		int last = Math.min(until.get(Calendar.YEAR) * 100 + until.get(Calendar.MONTH) + 1, LAST_MONTH);
		while (month.get(Calendar.YEAR) * 100 + month.get(Calendar.MONTH) + 1 <= last) {
			tables.add(TABLE_PREFIX + format.format(month.getTime()));
			// Adding a month to December rolls over to January of the next year.
			month.add(Calendar.MONTH, 1);
		}
		return tables;
	}
}
