package com.cyrirex.common;

/**
 * Kinds of payout bills. The value is the code stored in bill_detail.bill_type, in bill_parameter
 * and as the point's biz type; it is a numeric string.
 */
public enum BillType {
	/** Taobao order rebate paid out. */
	FAN_LI("1"),
	/** Mobile points (app action points, phone top-up points) paid out. */
	MOBILE_P("2"),
	/** Invite reward paid in cash. */
	INVITE("3"),
	/** Invite reward paid in points. */
	INVITE_POINT("4");

	private final String value;

	private BillType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}

	/**
	 * The type with the given stored code, or null when no type has it.
	 */
	public static BillType getBillType(String value) {
		if (value == null) {
			return null;
		}
		for (BillType type : values()) {
			// The code is trimmed first, so " 2 " finds MOBILE_P; an empty or unknown code gives
			// null.
			if (type.value.equals(value.trim())) {
				return type;
			}
		}
		return null;
	}
}
