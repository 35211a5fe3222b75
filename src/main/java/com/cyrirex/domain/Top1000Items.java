package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item of the top 1000 list.
 */
public class Top1000Items implements Serializable {

	private static final long serialVersionUID = 1L;
}
