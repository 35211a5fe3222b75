// Stand-in for the Taobao TOP SDK's response base class; written from this project's callers.
package com.taobao.api;

import java.io.Serializable;

/**
 * Base of every TOP response: an error code, empty when the call succeeded.
 */
public abstract class TaobaoResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * A response is successful when it carries no error code.
	 */
	public boolean isSuccess() {
		return errorCode == null || errorCode.length() == 0;
	}
}
