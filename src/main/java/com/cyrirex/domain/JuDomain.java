package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Juhuasuan site entry kept in the cache.
 */
public class JuDomain implements Serializable {
	/**
	 * Has no fields, so a cached copy holds only its type.
	 */
	private static final long serialVersionUID = 1L;
}
