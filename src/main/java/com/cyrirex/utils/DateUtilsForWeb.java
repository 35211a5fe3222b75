package com.cyrirex.utils;

import com.cyrirex.common.utils.Tf8DateUtils;

import java.util.Date;

/**
 * Expiry checks for the hand-made caches of the managers.
 */
public class DateUtilsForWeb {

	private DateUtilsForWeb() {
	}

	/**
	 * Whether a cached value stamped at timestamp must be rebuilt: the current thread asked for a
	 * refresh (CacheUtils.isRefreshFlag), the stamp is missing or unreadable, or more than the given
	 * minutes have passed. The stamp may be milliseconds as a Number (long, Long) or a Date.
	 */
	public static boolean refreshOrMoreThanMinutes(Object timestamp, int minutes) {
		if (CacheUtils.isRefreshFlag()) {
			return true;
		}
		long millis;
		if (timestamp instanceof Number) {
			millis = ((Number) timestamp).longValue();
		} else if (timestamp instanceof Date) {
			millis = ((Date) timestamp).getTime();
		} else {
			return true;
		}
		return Tf8DateUtils.moreThanMinutes(millis, minutes);
	}
}
