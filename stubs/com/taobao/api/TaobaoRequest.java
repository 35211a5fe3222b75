// Stand-in for the Taobao TOP SDK's request interface; written from this project's callers.
package com.taobao.api;

import java.util.Map;

/**
 * A TOP API call: its method name, the response type it yields and its text parameters.
 */
public interface TaobaoRequest<T extends TaobaoResponse> {

	String getApiMethodName();

	Class<T> getResponseClass();

	Map<String, String> getTextParams();
}
