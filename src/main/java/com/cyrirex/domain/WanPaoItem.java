package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A goods item of the WanPao promotion.
 */
public class WanPaoItem implements Serializable {

	private static final long serialVersionUID = 1L;
}
