// Stand-in for the JD union SDK's response for a promotion (click URL) code; written from this project's callers.
package com.jd.open.api.sdk.response.cps;

import com.jd.open.api.sdk.response.AbstractResponse;

/**
 * The promotion code result, a JSON text holding the click URL.
 */
public class ServicePromotionGetcodeResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

	private String queryjsResult;

	public String getQueryjsResult() {
		return queryjsResult;
	}

	public void setQueryjsResult(String queryjsResult) {
		this.queryjsResult = queryjsResult;
	}
}
