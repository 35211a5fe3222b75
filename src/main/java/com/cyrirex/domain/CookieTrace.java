package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A tracking record stored under a browser cookie id.
 */
public class CookieTrace implements Serializable {
	private static final long serialVersionUID = 1L;
}
