package com.cyrirex.common.utils;

/**
 * Turns non-ASCII text into \\uXXXX escapes so it can travel through systems that are not UTF-8
 * safe.
 */
public class Tf8UnicodeUtils {

	private Tf8UnicodeUtils() {
	}

	/**
	 * Each character above 127 becomes "\\u" and four lowercase hex digits, e.g. "京东" becomes
	 * "\\u4eac\\u4e1c"; ASCII characters stay as they are and null stays null.
	 */
	public static String chinese2Unicode(String str) {
		if (str == null) {
			return null;
		}
		// Capacity for the worst case, where every character becomes six.
		StringBuilder sb = new StringBuilder(str.length() * 6);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c > 127) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
