/*
 * Records cookie traces and later sets a nick on the traces with a given cookie id. Both
 * statements are sent to the "log" route rather than "core".
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.CookieTraceDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.CookieTrace;

import java.util.HashMap;
import java.util.Map;

public class CookieTraceDAOImpl extends BaseDao implements CookieTraceDAO {

	@Override
	public Long addCookieTrace(CookieTrace cookieTrace) {
		return (Long) super.insert("addCookieTrace", cookieTrace, DbRoute.getRoute("log"));
	}

	@Override
	public void updateNickByCookieId(String cookieId, String nick) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cookieId", cookieId);
		params.put("nick", nick);
		// Returns nothing, so a caller cannot tell whether any trace matched the cookie id.
		super.update("updateNickByCookieId", params, DbRoute.getRoute("log"));
	}

}
