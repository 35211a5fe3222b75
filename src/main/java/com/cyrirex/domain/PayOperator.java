package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A back-office operator who exports payout batches.
 */
public class PayOperator implements Serializable {

	/**
	 * No fields; only the serial version is declared, so instances carry no state.
	 */
	private static final long serialVersionUID = 1L;
}
