package com.cyrirex.domain;

import java.io.Serializable;

/**
 * One step of sending a point (jifenbao) record.
 */
public class PointDetail implements Serializable {

	private static final long serialVersionUID = 1L;
}
