package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The Taoke rate of a Juhuasuan category.
 */
public class JuCatRate implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive float, so an unset rate reads as 0 and never as null.
	 */
	private float catTkRate;

	public float getCatTkRate() {
		return catTkRate;
	}

	public void setCatTkRate(float catTkRate) {
		this.catTkRate = catTkRate;
	}
}
