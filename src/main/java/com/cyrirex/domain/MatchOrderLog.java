package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A log row written when an order is matched to a user by hand.
 */
public class MatchOrderLog implements Serializable {

	private static final long serialVersionUID = 1L;
}
