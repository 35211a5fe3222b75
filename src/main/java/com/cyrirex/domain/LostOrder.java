package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An order a user reported as lost.
 */
public class LostOrder implements Serializable {
	private static final long serialVersionUID = 1L;
}
