package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A shop shown under a category of the brand advert page.
 */
public class BrandAdvShop implements Serializable {
	private static final long serialVersionUID = 1L;
}
