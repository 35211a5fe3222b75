/*
 * Adds, updates, searches and counts blacklisted users, with a direct lookup by nick, each through
 * a named iBATIS statement.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BMBlacklistDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.baoming.BMBlackUser;

import java.util.List;
import java.util.Map;

public class BMBlacklistDAOImpl extends BaseDao implements BMBlacklistDAO {
    public Long addBMBlackUser(Map<String, Object> map) {
        return (Long) this.getSqlMapClientTemplate().insert("addBMBlackUserByCondition", map);
    }

    public void updateBMBlackUser(Map<String, Object> map) {
        this.getSqlMapClientTemplate().update("updateBMBlackUserById", map);
    }

    public List<BMBlackUser> getBMBlackUserByCondition(Map<String, Object> map) {
        return this.getSqlMapClientTemplate().queryForList("getBMBlackUserByCondition", map);
    }

    public int countBMBlackUserByCondition(Map<String, Object> map) {
        return (Integer) this.getSqlMapClientTemplate().queryForObject("countBMBlackUserByCondition", map);
    }
    
	/**
	 * Goes through BaseDao's queryForList helper with the nick as a bare parameter rather than a
	 * map.
	 */
	public List<BMBlackUser> getBNBlackUserByTbNick(String tbNick) {
		return super.queryForList("getBMBlackUserByTbNick",tbNick);
	}
}
