package com.cyrirex.common.result;

import java.io.Serializable;

/**
 * The plain Result: successful with no code until a caller marks it failed.
 */
public class ResultSupport implements Result, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, so a failure must set success to false as well as set a code.
	 */
	private boolean success = true;

	/**
	 * Null until a failure reason is set.
	 */
	private ResultCode resultCode;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public ResultCode getResultCode() {
		return resultCode;
	}

	public void setResultCode(ResultCode resultCode) {
		this.resultCode = resultCode;
	}
}
