package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A log row for a push sent to Apple devices.
 */
public class AppplePushLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
