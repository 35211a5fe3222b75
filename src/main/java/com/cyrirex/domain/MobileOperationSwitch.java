package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An on/off switch of the mobile app, stored per switch type.
 */
public class MobileOperationSwitch implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive boolean, so a switch that was never set reads as off.
	 */
	private boolean switchOn;

	public boolean isSwitchOn() {
		return switchOn;
	}

	public void setSwitchOn(boolean switchOn) {
		this.switchOn = switchOn;
	}
}
