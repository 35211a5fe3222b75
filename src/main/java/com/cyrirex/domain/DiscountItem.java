package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A discounted Juhuasuan item kept in the cache by item id.
 */
public class DiscountItem implements Serializable {
	/**
	 * Fixed version id, so serialized instances survive compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
