// Stand-in for the JD union SDK's request interface; written from this project's callers.
package com.jd.open.api.sdk;

import com.jd.open.api.sdk.response.AbstractResponse;

import java.util.Map;

/**
 * A JD API call: its method name, the response type it yields and its text parameters.
 */
public interface JdRequest<T extends AbstractResponse> {

	String getApiMethodName();

	Class<T> getResponseClass();

	Map<String, String> getTextParams();
}
