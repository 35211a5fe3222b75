// Stand-in for the Taobao TOP SDK's response for the Taoke rebate order report; written from this project's callers.
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.NTbkOrder;

import java.util.List;

/**
 * One page of rebate orders.
 */
public class TbkRebateOrderGetResponse extends TaobaoResponse {

	private static final long serialVersionUID = 1L;

	private List<NTbkOrder> results;

	public List<NTbkOrder> getResults() {
		return results;
	}

	public void setResults(List<NTbkOrder> results) {
		this.results = results;
	}
}
