package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A scheduled job definition stored in the database.
 */
public class SchedulingJob implements Serializable {

	private static final long serialVersionUID = 1L;
}
