package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user barred from rebates.
 */
public class BlackFanliUser implements Serializable {
	private static final long serialVersionUID = 1L;
}
