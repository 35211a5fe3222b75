package com.cyrirex.domain.activity;

/**
 * Activity types: each names the page builder an activity uses; {@link #type()} is the value
 * stored in the activity's type column.
 */
public enum ActivityType {

	/** Regular promotion with page groups, PK group and pinpait group. */
	PROMO("promo"),
	/** Brand sale. */
	BRAND("brand"),
	/** Selected items (youxuan), built like a brand sale. */
	YOUXUAN("youxuan"),
	/** Bargain items (baicaijia), built like a brand sale. */
	BAICAIJIA("baicaijia"),
	/** Ranking (top ten) lists. */
	TOPTEN("topten"),
	/** Hot items (baokuan) on a template page. */
	BAOKUAN("baokuan"),
	/** New app-market page on a template. */
	APPMARKETNEW("appmarketnew"),
	/** Big brands (dapaijiadao), built like a brand sale with brand icons. */
	DAPAIJIADAO("dapaijiadao");

	/**
	 * Stored values are lower case and differ from name(), so use type() when writing or comparing
	 * the column.
	 */
	private final String type;

	private ActivityType(String type) {
		this.type = type;
	}

	/**
	 * The stored type value.
	 */
	public String type() {
		return type;
	}

	/**
	 * Whether a stored type value is this type; null is never equal.
	 */
	public boolean isEquals(String value) {
		// The stored type is never null, so a null value just gives false; the match is
		// case-sensitive.
		return type.equals(value);
	}
}
