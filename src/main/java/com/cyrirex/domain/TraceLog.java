package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A login trace of a user.
 */
public class TraceLog implements Serializable {

	private static final long serialVersionUID = 1L;
}
