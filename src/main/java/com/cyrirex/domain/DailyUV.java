package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A daily unique-visitor count.
 */
public class DailyUV implements Serializable {
	private static final long serialVersionUID = 1L;
}
