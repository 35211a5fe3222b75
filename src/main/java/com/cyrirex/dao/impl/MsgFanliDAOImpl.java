/*
 * Stores per-user MsgFanli records and maintains two counters on them. All calls go straight to
 * getSqlMapClientTemplate() with no data-source route. The update methods return the row count the
 * statement reports, so a caller can tell whether any row for the user was touched.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MsgFanliDAO;
import com.cyrirex.domain.msg.MsgFanli;

import java.util.HashMap;
import java.util.Map;

public class MsgFanliDAOImpl extends BaseDao implements MsgFanliDAO {

	@Override
	public void save(MsgFanli msgFanli) {
		super.getSqlMapClientTemplate().insert("saveMsgFanli", msgFanli);		
	}

	@Override
	public int update(MsgFanli msgFanli) {
		return super.getSqlMapClientTemplate().update("updateMsgFanli", msgFanli);		
	}

	@Override
	public MsgFanli getMsgFanliByUserId(Long userId) {
		return (MsgFanli) super.getSqlMapClientTemplate().queryForObject("getMsgFanliByUserId", userId);
	}
	@Override
	public int increaseCreateNumByUserId(Long userId) {
		// The returned count is the number of rows the statement changed, so 0 means no row
		// matched userId.
		return super.getSqlMapClientTemplate().update("increaseCreateNumByUserId", userId);		
	}

	@Override
	public int increaseUpdateNumByUserId(Long userId) {
		return super.getSqlMapClientTemplate().update("increaseUpdateNumByUserId", userId);		
	}

	@Override
	public int updateNumByUserId(long userId, int createNum, int updateNum) {
		// This sets both counters in one statement. The primitive arguments are autoboxed into the
		// map under the names the SQL map expects.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("createNum", createNum);
		param.put("updateNum", updateNum);
		return super.getSqlMapClientTemplate().update("updateNumByUserId", param);		
	}	
}
