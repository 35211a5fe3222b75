package com.cyrirex.ssky.util;

/**
 * String checks of the shared utility library; the same rules as commons-lang.
 */
public class StringUtils {

	private StringUtils() {
	}

	/**
	 * True for null, "" or whitespace only.
	 */
	public static boolean isBlank(String str) {
		// Delegates to commons-lang 2 (org.apache.commons.lang), not lang3.
		return org.apache.commons.lang.StringUtils.isBlank(str);
	}
}
