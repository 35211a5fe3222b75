package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A rank reached with a number of rebates.
 */
public class FanliRank implements Serializable {
	private static final long serialVersionUID = 1L;
}
