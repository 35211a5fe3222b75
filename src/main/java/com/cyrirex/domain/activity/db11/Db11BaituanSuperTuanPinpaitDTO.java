/*
 * Holds one brand of a super group-buy day as a serializable bean; apart from the boxed id, every
 * value is display text.
 */
package com.cyrirex.domain.activity.db11;

import java.io.Serializable;

/**
 * A brand of a baituan super group-buy day, with its logo and highest rebate.
 */
public class Db11BaituanSuperTuanPinpaitDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a boxed Long, so a brand with no id stays null.
	 */
	private Long pinpaitIdLong;
	/**
	 * The image and the logo are separate strings, and neither is checked here.
	 */
	private String pinpaitImageString;
	private String pinpaitLogoString;
	/**
	 * This is kept as text; nothing here parses or formats the rebate.
	 */
	private String pinpaitMaxFanliString;

	public Long getPinpaitIdLong() {
		return pinpaitIdLong;
	}

	public void setPinpaitIdLong(Long pinpaitIdLong) {
		this.pinpaitIdLong = pinpaitIdLong;
	}

	public String getPinpaitImageString() {
		return pinpaitImageString;
	}

	public void setPinpaitImageString(String pinpaitImageString) {
		this.pinpaitImageString = pinpaitImageString;
	}

	public String getPinpaitLogoString() {
		return pinpaitLogoString;
	}

	public void setPinpaitLogoString(String pinpaitLogoString) {
		this.pinpaitLogoString = pinpaitLogoString;
	}

	public String getPinpaitMaxFanliString() {
		return pinpaitMaxFanliString;
	}

	public void setPinpaitMaxFanliString(String pinpaitMaxFanliString) {
		this.pinpaitMaxFanliString = pinpaitMaxFanliString;
	}
}
