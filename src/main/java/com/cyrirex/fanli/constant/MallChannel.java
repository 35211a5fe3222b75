package com.cyrirex.fanli.constant;

/**
 * The CPS channels mall orders come through; the value is what the channel column of a mall
 * rebate row holds.
 */
public enum MallChannel {

	/** Duomai. */
	DM(1),
	/** The JD union. */
	JD(2),
	/** YiQiFa. */
	YQF(3),
	/** B2C malls joined directly (ShangZhuang). */
	B2C(4);

	/**
	 * Stored in mall rebate rows, so renumbering breaks existing rows; reordering the constants
	 * does not.
	 */
	private final int value;

	private MallChannel(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
