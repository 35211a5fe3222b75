package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A configured user level.
 */
public class CfgLevelType implements Serializable {
	private static final long serialVersionUID = 1L;
}
