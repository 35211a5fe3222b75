/*
 * Serializable header image of a brand group-buy that points at its parent through pinpaitId. The
 * id is a primitive long, so a header whose id was never set reads 0 rather than null.
 */
package com.cyrirex.domain.pinpait;

import java.io.Serializable;

/**
 * The header (banner) of a brand group-buy page.
 */
public class PinpaitHeader implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private Long pinpaitId;
	private String imageUrl;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getPinpaitId() {
		return pinpaitId;
	}

	public void setPinpaitId(Long pinpaitId) {
		this.pinpaitId = pinpaitId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
