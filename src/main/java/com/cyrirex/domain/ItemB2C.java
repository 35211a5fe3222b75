package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item of a B2C mall with its commission rate and the site's rebate rate (scaled by 10000).
 */
public class ItemB2C implements Serializable {
	/**
	 * Version of the serialized form; change it only when older serialized copies must stop being
	 * readable.
	 */
	private static final long serialVersionUID = 1L;

	private String source;
	/**
	 * mallRate is a float while tfbRate is an int, so convert one before comparing the two rates.
	 */
	private float mallRate;
	private int tfbRate;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public float getMallRate() {
		return mallRate;
	}

	public void setMallRate(float mallRate) {
		this.mallRate = mallRate;
	}

	public int getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(int tfbRate) {
		this.tfbRate = tfbRate;
	}
}
