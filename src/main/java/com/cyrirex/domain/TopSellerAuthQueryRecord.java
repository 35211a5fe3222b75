package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A record of a query for a top seller's authorisation.
 */
public class TopSellerAuthQueryRecord implements Serializable {

	private static final long serialVersionUID = 1L;
}
