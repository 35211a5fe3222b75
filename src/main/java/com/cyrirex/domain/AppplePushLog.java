package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A log row for a push sent to Apple devices.
 */
public class AppplePushLog implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * messageId is a primitive long, so an unset value reads as 0, not null.
	 */
	private long messageId;
	private String deviceToken;

	public long getMessageId() {
		return messageId;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
}
