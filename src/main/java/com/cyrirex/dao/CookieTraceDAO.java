/*
 * Declares an insert of cookie trace records that returns a Long, and an update that writes a nick
 * onto the record for a cookie.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.CookieTrace;

public interface CookieTraceDAO {
	public Long addCookieTrace(CookieTrace cookieTrace);
	
	/***
	 * 注册成功后将nick写入
	 * @param cookie
	 * @param nick
	 */
	public void updateNickByCookieId(String cookie , String nick);
}
