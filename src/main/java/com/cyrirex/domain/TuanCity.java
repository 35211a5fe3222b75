package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A city of the group-buy (tuan) pages.
 */
public class TuanCity implements Serializable {

	/**
	 * The class has no fields, so every instance serializes to the same empty state.
	 */
	private static final long serialVersionUID = 1L;
}
