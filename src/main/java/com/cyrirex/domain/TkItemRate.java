package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The current Taoke commission rate of an item in the core database.
 */
public class TkItemRate implements Serializable {

	private static final long serialVersionUID = 1L;
}
