/*
 * Declares one HTTP request to a given URL, with a method and parameters, whose result comes back
 * as a map.
 */
package com.cyrirex.manager;

import java.util.Map;

/** Site probes over HTTP. */
public interface ServerMonitorManager {

	Map<Object, Object> visitServerByHttp(String url, String method, Map<String, String> params)
			throws ManagerException;

}
