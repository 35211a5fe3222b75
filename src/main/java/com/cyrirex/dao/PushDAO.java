/*
 * Declares saving AppleMessage records, which returns a long, saving push logs, and reading token
 * strings filtered by a String-keyed map.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.AppleMessage;
import com.cyrirex.domain.AppplePushLog;

import java.util.List;
import java.util.Map;

public interface PushDAO 
{
	public long addMessages(AppleMessage message);
	public void savePushLog(AppplePushLog appplePushLog);
	public List<String> getTokenListByProductId(Map<String, Object> params);
}
