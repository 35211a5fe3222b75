package com.cyrirex.domain.activity;

import java.util.Map;

/**
 * The data of a big-brand (dapaijiadao) page: a brand-sale page plus the logo of each brand,
 * keyed by pinpait id in first-seen order.
 */
public class DaPaiJiaDaoActivityPageData extends ActivityPageData {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the map is kept as given, so its key order is whatever that map keeps.
	 */
	private Map<String, String> pinpaitIconMap;

	public DaPaiJiaDaoActivityPageData(Activity activity, BrandAct brandAct) {
		super(activity, brandAct);
	}

	public Map<String, String> getPinpaitIconMap() {
		return pinpaitIconMap;
	}

	public void setPinpaitIconMap(Map<String, String> pinpaitIconMap) {
		this.pinpaitIconMap = pinpaitIconMap;
	}
}
