package com.cyrirex.common;

/**
 * Statuses of an in-house mall order line; the key is the stored order_status. confirm marks an
 * order whose receipt is confirmed, which is then also looked for in the settlement table.
 */
public enum OrderDetailStatus {
	confirm("confirm");

	/**
	 * Stored order_status text; comparisons against stored rows use this key, not the constant's
	 * name.
	 */
	private final String key;

	private OrderDetailStatus(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
