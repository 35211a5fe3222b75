package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An image of an item found by the spider.
 */
public class ItemSpiderImages implements Serializable {
	private static final long serialVersionUID = 1L;
}
