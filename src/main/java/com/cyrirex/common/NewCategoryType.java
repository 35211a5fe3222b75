package com.cyrirex.common;

/**
 * Maps a promotion category code to the marketing category code its item score list is stored
 * under: one code for the default (hot) ranking and one for the newest-first ranking.
 */
public enum NewCategoryType {
	/** The whole site (promotion category 0). */
	ALL(0, 0L, 5L);

	private final int promCatCode;

	private final long value;

	private final long newValue;

	private NewCategoryType(int promCatCode, long value, long newValue) {
		this.promCatCode = promCatCode;
		this.value = value;
		this.newValue = newValue;
	}

	/**
	 * The score category code of the promotion category, for the newest-first ranking when isNew
	 * is set; null for an unknown promotion category.
	 */
	public static Long getValueByPromCatCode(int promCatCode, boolean isNew) {
		for (NewCategoryType type : values()) {
			if (type.promCatCode == promCatCode) {
				// For ALL this gives 0 for the default ranking and 5 for newest-first.
				return isNew ? type.newValue : type.value;
			}
		}
		// Null rather than a default, so callers must check before unboxing.
		return null;
	}
}
