package com.cyrirex.common.utils.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * Base-62 numbers with the digits 0-9, A-Z, a-z (in that order, so "10" is 62). Outer codes start
 * with the last 4 digits of the 5-digit base-62 user id.
 */
public class Base62 {

	private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	private static final int BASE = 62;

	/** Number of user-id digits an outer code keeps. */
	private static final int PREFIX_LENGTH = 4;

	/** Width of the user id before its prefix is cut off. */
	private static final int USER_ID_LENGTH = 5;

	private Base62() {
	}

	/**
	 * The value in base 62, left-padded with "0" to at least length digits: toBase62(62, 3) is
	 * "010". Longer values keep all their digits. The value must not be negative.
	 */
	public static String toBase62(long value, int length) {
		// A negative value has no digit form here, since v % 62 would be negative.
		if (value < 0) {
			throw new IllegalArgumentException("negative value: " + value);
		}
		StringBuilder sb = new StringBuilder();
		long v = value;
		do {
			// Digits come out lowest first, hence the reverse at the end.
			sb.append(DIGITS.charAt((int) (v % BASE)));
			v /= BASE;
		} while (v > 0);
		// Padding is appended before the reverse, so it ends up on the left.
		while (sb.length() < length) {
			sb.append('0');
		}
		return sb.reverse().toString();
	}

	/**
	 * The value of a base-62 text: fromBase62("010") is 62. Throws IllegalArgumentException on a
	 * character that is not a base-62 digit.
	 */
	private static long fromBase62(String text) {
		long value = 0;
		for (int i = 0; i < text.length(); i++) {
			int digit = DIGITS.indexOf(text.charAt(i));
			if (digit < 0) {
				throw new IllegalArgumentException("not a base-62 digit: " + text.charAt(i));
			}
			// Example: "010" gives (0 * 62 + 1) * 62 + 0 = 62.
			value = value * BASE + digit;
		}
		return value;
	}

	/**
	 * Every user id (positive, below 62^5) whose 5-digit base-62 form ends with the given 4-digit
	 * outer code prefix, in ascending order: the ids prefix + k * 62^4 for k from 0 to 61. A prefix
	 * that is not 4 base-62 digits gives an empty list.
	 */
	public static List<Long> decodeUserIdListFromOuterCodePrefix(String outerCodePrefix) {
		List<Long> userIds = new ArrayList<Long>();
		if (outerCodePrefix == null || outerCodePrefix.length() != PREFIX_LENGTH) {
			return userIds;
		}
		long remainder;
		try {
			remainder = fromBase62(outerCodePrefix);
		} catch (IllegalArgumentException e) {
			return userIds;
		}
		// step is 62^4 = 14776336 and limit is 62^5 = 916132832; the prefix is the id modulo step.
		long step = pow(BASE, PREFIX_LENGTH);
		long limit = pow(BASE, USER_ID_LENGTH);
		for (long id = remainder; id < limit; id += step) {
			// Id 0 is skipped, so prefix "0000" gives 61 ids and any other prefix gives 62.
			if (id > 0) {
				userIds.add(id);
			}
		}
		return userIds;
	}

	private static long pow(int base, int exponent) {
		long result = 1;
		for (int i = 0; i < exponent; i++) {
			result *= base;
		}
		return result;
	}
}
