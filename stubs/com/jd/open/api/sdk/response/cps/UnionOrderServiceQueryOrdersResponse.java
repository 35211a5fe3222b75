// Stand-in for the JD union SDK's response for the union order query; written from this project's callers.
package com.jd.open.api.sdk.response.cps;

import com.jd.open.api.sdk.response.AbstractResponse;

/**
 * One page of union orders, as a JSON text with the order data and a hasMore flag.
 */
public class UnionOrderServiceQueryOrdersResponse extends AbstractResponse {

	private static final long serialVersionUID = 1L;

	private String queryordersResult;

	public String getQueryordersResult() {
		return queryordersResult;
	}

	public void setQueryordersResult(String queryordersResult) {
		this.queryordersResult = queryordersResult;
	}
}
