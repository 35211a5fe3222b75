package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A configured type of back-office rebate adjustment.
 */
public class CfgAdjType implements Serializable {
	/**
	 * Fixed version id, so serialized instances survive compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
