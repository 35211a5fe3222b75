package com.cyrirex.common.pinpaitnew;

/**
 * Client an image of a brand group-buy is made for (pinpait_new_images.type); PC (1) is the PC site.
 */
public enum PinpaitNewImagesType {
	PC(1);

	/**
	 * Code stored in pinpait_new_images.type; persist this, not the ordinal.
	 */
	private final int type;

	private PinpaitNewImagesType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
