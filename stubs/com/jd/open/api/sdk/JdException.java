// Stand-in for the JD union SDK's checked API exception; written from this project's callers.
package com.jd.open.api.sdk;

/**
 * Thrown by a JD client when a call cannot be made or answered.
 */
public class JdException extends Exception {

	private static final long serialVersionUID = 1L;

	public JdException(String message) {
		super(message);
	}

	public JdException(String message, Throwable cause) {
		super(message, cause);
	}
}
