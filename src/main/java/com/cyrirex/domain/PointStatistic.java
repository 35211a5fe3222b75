package com.cyrirex.domain;

import java.io.Serializable;

/**
 * Hourly statistics of sent points.
 */
public class PointStatistic implements Serializable {

	private static final long serialVersionUID = 1L;
}
