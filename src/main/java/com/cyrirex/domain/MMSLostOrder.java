package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A lost order reported for the MMS app, kept for back-office follow-up.
 */
public class MMSLostOrder implements Serializable {

	private static final long serialVersionUID = 1L;
}
