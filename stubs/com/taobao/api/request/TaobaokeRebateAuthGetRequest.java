// Stand-in for the Taobao TOP SDK's request for Taoke rebate authorisation; written from this project's callers.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TaobaokeRebateAuthGetResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks whether each of the comma-separated values in params allows rebates; type says what the
 * values are (the callers pass 1 for seller nicks).
 */
public class TaobaokeRebateAuthGetRequest implements TaobaoRequest<TaobaokeRebateAuthGetResponse> {

	private String params;

	private Long type;

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@Override
	public String getApiMethodName() {
		return "taobao.taobaoke.rebate.auth.get";
	}

	@Override
	public Class<TaobaokeRebateAuthGetResponse> getResponseClass() {
		return TaobaokeRebateAuthGetResponse.class;
	}

	/**
	 * The parameters that were set.
	 */
	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> textParams = new LinkedHashMap<String, String>();
		if (params != null) {
			textParams.put("params", params);
		}
		if (type != null) {
			textParams.put("type", type.toString());
		}
		return textParams;
	}
}
