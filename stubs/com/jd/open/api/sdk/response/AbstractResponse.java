// Stand-in for the JD union SDK's response base class; written from this project's callers.
package com.jd.open.api.sdk.response;

import java.io.Serializable;

/**
 * Base of every JD response: a result code ("0" on success) and its description.
 */
public abstract class AbstractResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	private String zhDesc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getZhDesc() {
		return zhDesc;
	}

	public void setZhDesc(String zhDesc) {
		this.zhDesc = zhDesc;
	}
}
