package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A detail row of a coupon guide category.
 */
public class WalkCategoryDetail implements Serializable {

	private static final long serialVersionUID = 1L;
}
