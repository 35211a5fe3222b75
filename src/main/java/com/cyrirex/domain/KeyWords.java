package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A search keyword.
 */
public class KeyWords implements Serializable {
	private static final long serialVersionUID = 1L;
}
