package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A valid item click URL with the highest rate for its item.
 */
public class ItemClickUrlMaxRate implements Serializable {
	private static final long serialVersionUID = 1L;
}
