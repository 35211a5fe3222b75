package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A mobile number entered by customer service.
 */
public class CS_Mobile implements Serializable {
	private static final long serialVersionUID = 1L;
}
