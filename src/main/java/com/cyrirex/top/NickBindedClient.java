package com.cyrirex.top;

import com.taobao.api.ApiException;
import com.taobao.api.TaobaoClient;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.TaobaoResponse;

/**
 * A Taobao open platform client bound to one Taoke account nick; calls go through that
 * account's client.
 */
public class NickBindedClient {

	private String bindNick;

	private TaobaoClient taobaoClient;

	public String getBindNick() {
		return bindNick;
	}

	public void setBindNick(String bindNick) {
		this.bindNick = bindNick;
	}

	public void setTaobaoClient(TaobaoClient taobaoClient) {
		this.taobaoClient = taobaoClient;
	}

	/**
	 * A missing client raises ApiException, so callers handle it the same way as API errors.
	 */
	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
		if (taobaoClient == null) {
			// If no nick is bound, the message reads "null".
			throw new ApiException("no Taobao client bound to nick " + bindNick);
		}
		return taobaoClient.execute(request);
	}
}
