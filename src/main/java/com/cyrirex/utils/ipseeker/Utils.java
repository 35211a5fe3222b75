package com.cyrirex.utils.ipseeker;

import java.util.List;

/**
 * Helpers of the IP seeker (IPv4 text to number and back) and list chunking.
 */
public class Utils {

	private Utils() {
	}

	/**
	 * Chunk number index (0-based) of size batchSize of the first size elements of the list, as a
	 * view: with 1201 elements and batch size 500, chunk 2 holds elements 1000 to 1200. A chunk past
	 * the end is empty.
	 */
	public static <T> List<T> getSubList(List<T> list, int index, int size, int batchSize) {
		int total = Math.min(size, list.size());
		long from = (long) index * batchSize;
		if (index < 0 || batchSize <= 0 || from >= total) {
			return list.subList(0, 0);
		}
		int to = (int) Math.min(from + batchSize, total);
		return list.subList((int) from, to);
	}

	/**
	 * The IPv4 address in dotted text ("1.2.3.4") as an unsigned 32-bit number, or -1 when the text
	 * is not four numbers from 0 to 255 separated by dots.
	 */
	public static long ipToLong(String ip) {
		if (ip == null) {
			return -1;
		}
		String[] parts = ip.trim().split("\\.", -1);
		if (parts.length != 4) {
			return -1;
		}
		long value = 0;
		for (String part : parts) {
			if (part.length() == 0 || part.length() > 3) {
				return -1;
			}
			int n;
			try {
				n = Integer.parseInt(part);
			} catch (NumberFormatException e) {
				return -1;
			}
			if (n < 0 || n > 255) {
				return -1;
			}
			value = (value << 8) | n;
		}
		return value;
	}

	/**
	 * The unsigned 32-bit number as dotted IPv4 text.
	 */
	public static String longToIp(long value) {
		return ((value >>> 24) & 0xff) + "." + ((value >>> 16) & 0xff) + "." + ((value >>> 8) & 0xff) + "."
				+ (value & 0xff);
	}
}
