package com.cyrirex.domain.complain;

/**
 * Handling states of a rebate complaint, stored by their value.
 */
public enum ComplainStatus {

	/** Submitted and being handled. */
	PROGESS("PROGESS"),
	/** Passed the first review. */
	FIRST("FIRST"),
	/** Rejected. */
	FAIL("FAIL");

	/**
	 * This text is what gets stored, so it must not change once rows hold it.
	 */
	private final String value;

	private ComplainStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
