package com.cyrirex.common.result;

/**
 * Outcome of a service call: whether it succeeded and, when not, the reason code.
 */
public interface Result {

	boolean isSuccess();

	void setSuccess(boolean success);

	/**
	 * Meaningful only when isSuccess is false.
	 */
	ResultCode getResultCode();

	void setResultCode(ResultCode resultCode);
}
