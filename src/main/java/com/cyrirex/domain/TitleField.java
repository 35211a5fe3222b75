package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A field of the item title rules.
 */
public class TitleField implements Serializable {

	/**
	 * No fields; only the serial version is declared.
	 */
	private static final long serialVersionUID = 1L;
}
