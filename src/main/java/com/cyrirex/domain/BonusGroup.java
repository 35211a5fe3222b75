package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A member row of a bonus group, looked up by group id.
 */
public class BonusGroup implements Serializable {
	private static final long serialVersionUID = 1L;
}
