package com.cyrirex.common.pinpaitnew;

/**
 * Review status of a seller's sign-up for a brand group-buy (bm_pinpait_new.approve_status), with
 * the text shown to the seller.
 */
public enum BMPinpaitNewStatus {
	WAIT_APPROVE(0, "待审核"),
	APPROVED(1, "审核通过"),
	REJECTED(2, "审核不通过");

	/**
	 * Stored approve_status code; getByStatus maps it back to a constant.
	 */
	private final int status;

	private final String description;

	private BMPinpaitNewStatus(int status, String description) {
		this.status = status;
		this.description = description;
	}

	public int getStatus() {
		return status;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The status with the given code; a sign-up without a status is still waiting for review, and
	 * an unknown code gives null.
	 */
	public static BMPinpaitNewStatus getByStatus(Integer status) {
		if (status == null) {
			return WAIT_APPROVE;
		}
		for (BMPinpaitNewStatus s : values()) {
			// Matches by code only; an unknown code falls through to null, so callers must check
			// for null.
			if (s.status == status.intValue()) {
				return s;
			}
		}
		return null;
	}
}
