/*
 * Declares how visitor cookie traces are stored, returning a Long, and how a user nick is attached
 * to the traces of a cookie id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.CookieTrace;

/** Cookie traces of visitors. */
public interface CookieTraceManager {

	Long addCookieTrace(CookieTrace trace);
	void updateNickByCookieId(String cookieId, String nick);

}
