package com.cyrirex.fanli.constant;

/**
 * States of a refund recorded against a rebate order; the status string is what the refund
 * detail rows hold.
 */
public enum RefundStatus {

	/** The refund was opened and is not finished yet. */
	CREATE("CREATE"),
	/** The refund went through. */
	SUCCESS("SUCCESS");

	/**
	 * The exact string refund rows hold; it matches the constant name.
	 */
	private final String statusStr;

	private RefundStatus(String statusStr) {
		this.statusStr = statusStr;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public static boolean isSuccess(String status) {
		// The constant's string is the receiver, so case is ignored and a null status gives false.
		return SUCCESS.statusStr.equalsIgnoreCase(status);
	}

	public static boolean isCreate(String status) {
		return CREATE.statusStr.equalsIgnoreCase(status);
	}
}
