package com.cyrirex.top;

import com.jd.open.api.sdk.JdClient;
import com.jd.open.api.sdk.JdException;
import com.jd.open.api.sdk.JdRequest;
import com.jd.open.api.sdk.response.AbstractResponse;

/**
 * A JD union client of the site: the SDK client it delegates calls to and the access token the
 * account currently holds (refreshed by callers from the stored configuration).
 */
public class Tf8JDClient {

	private JdClient jdClient;

	/**
	 * volatile makes a token set by one thread visible to the others.
	 */
	private volatile String accessToken;

	public void setJdClient(JdClient jdClient) {
		this.jdClient = jdClient;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * This method does not add the access token; the caller puts it on the request.
	 */
	public <T extends AbstractResponse> T execute(JdRequest<T> request) throws JdException {
		if (jdClient == null) {
			// A missing SDK client raises JdException rather than NullPointerException.
			throw new JdException("no JD client configured");
		}
		return jdClient.execute(request);
	}
}
