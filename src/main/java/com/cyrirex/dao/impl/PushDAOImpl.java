/*
 * Stores outgoing Apple push messages and push logs, and reads device tokens for a product using a
 * parameter map that the caller builds.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PushDAO;
import com.cyrirex.domain.AppleMessage;
import com.cyrirex.domain.AppplePushLog;

import java.util.List;
import java.util.Map;

public class PushDAOImpl extends BaseDao implements PushDAO {

	@Override
	public long addMessages(AppleMessage appMessage) {
		// The generated key comes back as a Long and is unboxed to long.
		return (Long) getSqlMapClientTemplate().insert("addMessage", appMessage);
		
	}

	@Override
	public void savePushLog(AppplePushLog appplePushLog) {
		getSqlMapClientTemplate().insert("savePushLog", appplePushLog);
		
		
	}

	@Override
	public List<String> getTokenListByProductId(Map<String, Object> map) {
		return getSqlMapClientTemplate().queryForList("getTokensListByProductId", map);
	}
	
	

}
