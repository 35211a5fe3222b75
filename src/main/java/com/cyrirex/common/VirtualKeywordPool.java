/*
 * Holds a shared, mutable static array of two keyword strings.
 */
package com.cyrirex.common;

public class VirtualKeywordPool {
	public static String[] KEYWORDS = new String[]{"话费","充值"};
}
