package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item in a user's mobile shopping cart.
 */
public class MobileCart implements Serializable {

	private static final long serialVersionUID = 1L;
}
