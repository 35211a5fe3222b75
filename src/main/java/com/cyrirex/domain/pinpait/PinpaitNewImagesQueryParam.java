package com.cyrirex.domain.pinpait;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Conditions of a brand-pick image query: the brand pick whose images are listed.
 */
public class PinpaitNewImagesQueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long pinpaitId;

	/**
	 * The conditions as query parameters, each under its own name.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The key stays present even when pinpaitId is null, so the map always holds one entry.
		map.put("pinpaitId", pinpaitId);
		return map;
	}

	public Long getPinpaitId() {
		return pinpaitId;
	}

	public void setPinpaitId(Long pinpaitId) {
		this.pinpaitId = pinpaitId;
	}
}
