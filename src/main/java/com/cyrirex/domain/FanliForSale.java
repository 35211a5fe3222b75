package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's successful rebate, listed for sales activities.
 */
public class FanliForSale implements Serializable {
	/**
	 * Fixed version id, so serialized instances survive compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
