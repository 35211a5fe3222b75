package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A log entry of a seller's actions in the seller app.
 */
public class SellerLog implements Serializable {

	private static final long serialVersionUID = 1L;
}
