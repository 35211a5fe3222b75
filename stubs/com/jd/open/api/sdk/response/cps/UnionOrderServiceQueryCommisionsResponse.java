// Stand-in for the JD union SDK's response for the union commission query; written from this project's callers.
package com.jd.open.api.sdk.response.cps;

import com.jd.open.api.sdk.response.AbstractResponse;

/**
 * One page of union commissions, as a JSON text with the same shape as the order query.
 */
public class UnionOrderServiceQueryCommisionsResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

	private String querycommisionsResult;

	public String getQuerycommisionsResult() {
		return querycommisionsResult;
	}

	public void setQuerycommisionsResult(String querycommisionsResult) {
		this.querycommisionsResult = querycommisionsResult;
	}
}
