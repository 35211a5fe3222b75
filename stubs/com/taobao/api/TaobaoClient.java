// Stand-in for the Taobao TOP SDK's client interface; written from this project's callers.
package com.taobao.api;

/**
 * Executes a TOP request and returns its typed response.
 */
public interface TaobaoClient {

	<T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException;
}
