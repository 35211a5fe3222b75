package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A header entry of the brand flash-sale page.
 */
public class BrandHeader implements Serializable {
	private static final long serialVersionUID = 1L;
}
