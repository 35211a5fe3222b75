package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A device of a mobile app user, identified by its unique id and client id, with its push token.
 */
public class MobileUsers implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uniqueId;
	private String clientId;
	/**
	 * Boxed, so a device row can exist with no user id set.
	 */
	private Long userId;
	/**
	 * Null until a token is set, so check it before pushing.
	 */
	private String deviceToken;

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
}
