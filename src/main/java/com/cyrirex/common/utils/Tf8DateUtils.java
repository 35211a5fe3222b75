package com.cyrirex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

/**
 * Date formatting, parsing and day arithmetic in the JVM's time zone. Day texts are "yyyy-MM-dd",
 * second texts "yyyy-MM-dd HH:mm:ss". A new SimpleDateFormat is made per call, since the class is
 * not thread safe.
 */
public class Tf8DateUtils {

	public static final String DAY_PATTERN = "yyyy-MM-dd";

	public static final String SECOND_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** Patterns tried in turn by mutiPatternParse. */
	private static final String[] PARSE_PATTERNS = new String[] { SECOND_PATTERN, "yyyy-MM-dd HH:mm",
			DAY_PATTERN, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyyMMddHHmmss",
			"yyyyMMdd" };

	private Tf8DateUtils() {
	}

	/**
	 * The date as "yyyy-MM-dd"; null gives null.
	 */
	public static String getFormatForDay(Date date) {
		return format(date, DAY_PATTERN);
	}

	/**
	 * The date as "yyyy-MM-dd HH:mm:ss"; null gives null.
	 */
	public static String getFormatForSecond(Date date) {
		return format(date, SECOND_PATTERN);
	}

	private static String format(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Parses the text with the pattern; the whole text must match (trailing characters fail).
	 */
	public static Date parseDate(String pattern, String text) throws ParseException {
		// Null text becomes a ParseException, so callers handle a single checked exception.
		if (text == null) {
			throw new ParseException("null date text", 0);
		}
		// Trimmed first, so surrounding spaces are accepted; strict parsing rejects out-of-range
		// fields such as month 13 or February 30.
		return DateUtils.parseDateStrictly(text.trim(), new String[] { pattern });
	}

	/**
	 * Parses "yyyy-MM-dd"; single-digit months and days are accepted ("2015-12-2").
	 */
	public static Date parseForDay(String text) throws ParseException {
		return parseDate(DAY_PATTERN, text);
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss"; single-digit fields are accepted ("2015-12-2 00:00:00").
	 */
	public static Date parseForSecond(String text) throws ParseException {
		return parseDate(SECOND_PATTERN, text);
	}

	/**
	 * Parses the text with the given pattern (same as parseDate with the arguments swapped).
	 */
	public static Date getNeedTime(String text, String pattern) throws ParseException {
		return parseDate(pattern, text);
	}

	/**
	 * Parses the text with the first of several common patterns that matches it (seconds, minutes
	 * or days, with "-" or "/" separators, or digits only); null when none does.
	 */
	public static Date mutiPatternParse(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			// Patterns are tried in the order listed; the first one that parses the whole text
			// wins.
			return DateUtils.parseDateStrictly(text.trim(), PARSE_PATTERNS);
		} catch (ParseException e) {
			// Unparsable text gives null instead of an exception, so callers must check for null.
			return null;
		}
	}

	/**
	 * The first instant of the date's day (00:00:00.000).
	 */
	public static Date zerolizedTime(Date date) {
		if (date == null) {
			return null;
		}
		// Truncation uses the default time zone, so the same instant can fall on different days on
		// servers with different zones.
		return DateUtils.truncate(date, Calendar.DATE);
	}

	/**
	 * The first instant of the date's day (00:00:00.000).
	 */
	public static Date getDateFirstSecond(Date date) {
		return zerolizedTime(date);
	}

	/**
	 * The last instant of the date's day (23:59:59.999).
	 */
	public static Date getDateLastSecond(Date date) {
		if (date == null) {
			return null;
		}
		// Next midnight minus 1 ms stays correct on days that are not 24 hours long; 2015-12-02
		// 15:30 gives 2015-12-02 23:59:59.999.
		Calendar cal = Calendar.getInstance();
		cal.setTime(zerolizedTime(date));
		cal.add(Calendar.DATE, 1);
		cal.add(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}

	/**
	 * The start of today as text, "yyyy-MM-dd 00:00:00".
	 */
	public static String getTodayStart() {
		// Built from the day format, so the text parses back with parseForSecond.
		return getFormatForDay(new Date()) + " 00:00:00";
	}

	/**
	 * Now moved by the given number of days (negative for the past), keeping the time of day.
	 */
	public static Date getAfterOrBeforeDayDate(int days) {
		// Example: -1 at 2015-12-02 15:30 gives 2015-12-01 15:30.
		return dateCalcu(new Date(), days, Calendar.DAY_OF_MONTH);
	}

	/**
	 * The date moved by amount units of the Calendar field (e.g. -3, Calendar.DAY_OF_MONTH).
	 */
	public static Date dateCalcu(Date date, int amount, int calendarField) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(calendarField, amount);
		return cal.getTime();
	}

	/**
	 * The hour of day, 0 to 23.
	 */
	public static int getHour(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * Whether both dates fall on the same calendar day; false when either is null.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		// Null check first, because the commons-lang isSameDay throws IllegalArgumentException on
		// null.
		if (date1 == null || date2 == null) {
			return false;
		}
		return DateUtils.isSameDay(date1, date2);
	}

	/**
	 * Whether the date falls on today; false for null.
	 */
	public static boolean isToday(Date date) {
		return isSameDay(date, new Date());
	}

	/**
	 * Whether more than the given minutes have passed since the timestamp (milliseconds since the
	 * epoch); a timestamp of 0 always counts as expired.
	 */
	public static boolean moreThanMinutes(long timestamp, int minutes) {
		// minutes is widened to long before multiplying, so a large count does not overflow int; a
		// future timestamp never counts as expired.
		return System.currentTimeMillis() - timestamp > minutes * 60L * 1000L;
	}
}
