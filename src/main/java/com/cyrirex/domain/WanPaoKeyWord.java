package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A keyword of the WanPao promotion with its weight.
 */
public class WanPaoKeyWord implements Serializable {

	private static final long serialVersionUID = 1L;
}
