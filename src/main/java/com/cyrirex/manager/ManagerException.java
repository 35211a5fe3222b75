package com.cyrirex.manager;

/** Checked exception of the manager layer, carrying the ErrorCode of the failure. */
public class ManagerException extends Exception {

	/**
	 * Fixed version for serialization of this exception.
	 */
	private static final long serialVersionUID = 1L;

	private final ErrorCode errorCode;

	public ManagerException(ErrorCode errorCode) {
		// String.valueOf makes the message the constant's name, for example "DB_ERROR", or "null"
		// when the code passed is null.
		super(String.valueOf(errorCode));
		this.errorCode = errorCode;
	}

	public ManagerException(ErrorCode errorCode, Throwable cause) {
		super(String.valueOf(errorCode), cause);
		this.errorCode = errorCode;
	}

	/**
	 * Returns null if the exception was built with a null code.
	 */
	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
