package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item a BD seller signed up for the MMS app, listed by condition in the BD reports.
 */
public class MMSItems implements Serializable {

	private static final long serialVersionUID = 1L;
}
