package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Juhuasuan root category.
 */
public class JuCategory implements Serializable {
	/**
	 * Has no fields, so a serialized copy carries only its type.
	 */
	private static final long serialVersionUID = 1L;
}
