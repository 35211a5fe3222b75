package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A shop found on a banner by the crawler, kept until it is processed.
 */
public class BannerShop implements Serializable {
	private static final long serialVersionUID = 1L;
}
