package com.cyrirex.common.pinpaitnew;

/**
 * Status of a new brand group-buy (pinpait_new.status); ONLINE (1) is a published one.
 */
public enum PinpaitNewStatus {
	ONLINE(1);

	/**
	 * Code stored in pinpait_new.status; only ONLINE is named here.
	 */
	private final int status;

	private PinpaitNewStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
