package com.cyrirex.common.utils;

import org.apache.commons.lang.StringUtils;

/**
 * String checks used across the program (null-safe, as in commons-lang).
 */
public class Tf8StringUtils {

	private Tf8StringUtils() {
	}

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	/**
	 * True for null, "" or whitespace only.
	 */
	public static boolean isBlank(String str) {
		return StringUtils.isBlank(str);
	}

	/**
	 * The text without leading and trailing whitespace (Character.isWhitespace, so also full-width
	 * spaces); null stays null.
	 */
	public static String trimWhitespace(String str) {
		// String.trim only drops characters up to U+0020, so a full-width space (U+3000) would
		// survive it.
		return org.springframework.util.StringUtils.trimWhitespace(str);
	}
}
