/*
 * Serializable record tying a phone number to the id of the device that reported it. The number is
 * kept as a String, so leading zeros and signs stay as given, and both ids are nullable Long
 * values.
 */
package com.cyrirex.domain.master.newest;

import java.io.Serializable;

/**
 * A phone number reported by a mobile device.
 */
public class MobileNumberInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long deviceId;
	private String mobileNumber;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
}
