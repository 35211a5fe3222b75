package com.cyrirex.common;

/**
 * Review status of a crawled Taoke seller item (taoke_seller_item.item_status).
 */
public enum TaokeItemStatusType {
	/** Not checked yet, or sent back for a new check. */
	NO_CHECK_TYPE(0),
	/** Listed for sale. */
	SALE_TYPE(1),
	/** Rejected by review. */
	NO_PASS_TYPE(2),
	/** Taken off sale. */
	HIDE_TYPE(3);

	/**
	 * Stored item_status code; persist this rather than ordinal(), so reordering the constants
	 * stays harmless.
	 */
	private final int value;

	private TaokeItemStatusType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
