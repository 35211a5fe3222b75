// Stand-in for the JD union SDK's client interface; written from this project's callers.
package com.jd.open.api.sdk;

import com.jd.open.api.sdk.response.AbstractResponse;

/**
 * Executes a JD request and returns its typed response.
 */
public interface JdClient {

	<T extends AbstractResponse> T execute(JdRequest<T> request) throws JdException;
}
