package com.cyrirex.domain.pinpait;

import java.io.Serializable;

/**
 * Cache entry of a brand pick's item support, with the time it was loaded (epoch ms).
 */
public class PinpaitItemSupportCacheDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Epoch milliseconds from the load; a primitive, so an entry never stamped reads 0.
	 */
	private long timeStamp;
	/**
	 * Kept by reference; may be null.
	 */
	private PinpaitItemSupport pinpaitItemSupport;

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public PinpaitItemSupport getPinpaitItemSupport() {
		return pinpaitItemSupport;
	}

	public void setPinpaitItemSupport(PinpaitItemSupport pinpaitItemSupport) {
		this.pinpaitItemSupport = pinpaitItemSupport;
	}
}
