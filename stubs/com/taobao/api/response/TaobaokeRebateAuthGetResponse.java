// Stand-in for the Taobao TOP SDK's response for Taoke rebate authorisation; written from this project's callers.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.TaobaokeAuthorize;

import java.util.List;

/**
 * The rebate authorisation of each queried value.
 */
public class TaobaokeRebateAuthGetResponse extends TaobaoResponse {

	private static final long serialVersionUID = 1L;

	private List<TaobaokeAuthorize> results;

	public List<TaobaokeAuthorize> getResults() {
		return results;
	}

	public void setResults(List<TaobaokeAuthorize> results) {
		this.results = results;
	}
}
