package com.cyrirex.common.pinpaitnew;

/**
 * Where a brand group-buy is shown (pinpait_new.show_type): the PC site or the mobile app.
 */
public enum PinpaitShowType {
	PC(1),
	MOBILE(2);

	/**
	 * Code stored in show_type; persist this rather than ordinal().
	 */
	private final int type;

	private PinpaitShowType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
