package com.cyrirex.domain.pinpait;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Figures on the items of a brand pick: the lowest and highest rebate rate, in percent of the
 * price.
 */
public class PinpaitItemSupport implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive, so an unset id reads 0.
	 */
	private long pinpaitId;
	private Float lowRate;
	private Float upRate;

	/**
	 * The highest rebate rate as shown on pages, with at most two decimals (12.5 for 12.50); null
	 * when unknown.
	 */
	public String getUpFanliRate() {
		if (upRate == null) {
			return null;
		}
		// Rounds half-even to two places and drops trailing zeros: 8.0 gives "8", 3.456 gives
		// "3.46". The decimal sign follows the default locale.
		return new DecimalFormat("0.##").format(upRate.doubleValue());
	}

	public long getPinpaitId() {
		return pinpaitId;
	}

	public void setPinpaitId(long pinpaitId) {
		this.pinpaitId = pinpaitId;
	}

	public Float getLowRate() {
		return lowRate;
	}

	public void setLowRate(Float lowRate) {
		this.lowRate = lowRate;
	}

	public Float getUpRate() {
		return upRate;
	}

	public void setUpRate(Float upRate) {
		this.upRate = upRate;
	}
}
