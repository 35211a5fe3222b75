// Stand-in for the Taobao TOP SDK's string helper; written from this project's callers.
package com.taobao.api.internal.util;

/**
 * String checks used by callers that import the TOP SDK's helper.
 */
public class StringUtils {

	/**
	 * True for null or a zero-length string.
	 */
	public static boolean isEmpty(String value) {
		// Whitespace-only text counts as non-empty here, unlike the TOP SDK's StringUtils, which
		// treats it as empty.
		return value == null || value.length() == 0;
	}
}
