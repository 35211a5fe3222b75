package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A push message a seller sends to the devices of his mobile shop; its row key numbers the push.
 */
public class AppleMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The push number is the row key and has no field here; only the sender and the text are held.
	 */
	private String createdBy;
	private String message;

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
