// Stand-in for the Taobao TOP SDK's checked API exception; written from this project's callers.
package com.taobao.api;

/**
 * Thrown by a TOP client when a call cannot be made or answered.
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
