/*
 * Reads and writes Free records and looks up FreeActivity rows through named mapped statements.
 * Free records are found by trade id, by user, or by user plus activity code; activities are found
 * by code, or as whatever getLastFreeActivity returns.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.FreeDAO;
import com.cyrirex.domain.Free;
import com.cyrirex.domain.FreeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回家免单DAO实现
 */
public class FreeDAOImpl extends BaseDao implements FreeDAO {

    public FreeActivity getFreeActivity() {
        return (FreeActivity) getSqlMapClientTemplate().queryForObject("getLastFreeActivity");
    }

    /**
     * Reads all matches for the user and returns only the first, so several rows raise no error
     * and no rows gives null; getFreeListByUserId runs the same statement and returns the whole
     * list.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public Free getFreeByUserId(Long userId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", userId);
        List<Free> freeList = getSqlMapClientTemplate().queryForList("getFreeByUserId", param);
        if (freeList != null && freeList.size() > 0) {
            return freeList.get(0);
        }
        return null;
    }

    /**
     * The insert statement runs through update so that the int row count is returned.
     */
    public int addFree(Free free) {
        return getSqlMapClientTemplate().update("insertFree", free);
    }

    public Free getFreeByTradeId(Long tradeId) {
        return (Free) getSqlMapClientTemplate().queryForObject("getFreeByTradeId", tradeId);
    }

    public int updateFreeStatusById(Free free) {
        return getSqlMapClientTemplate().update("updateFreeStatusById", free);
    }

    @SuppressWarnings("unchecked")
    public FreeActivity getFreeActByCode(String code) {
        return (FreeActivity) getSqlMapClientTemplate().queryForObject("getFreeActByCode", code);
    }

    /**
     * The activity code goes under the key code, not activityCode.
     */
    public Free getFreeByUserIdAndActivityCode(Long userId, String activityCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("code", activityCode);
        return (Free) getSqlMapClientTemplate().queryForObject("getFreeByCodeAndUserId", params);
    }

    @SuppressWarnings("unchecked")
    public List<Free> getFreeListByUserId(Long userId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", userId);
        return getSqlMapClientTemplate().queryForList("getFreeByUserId", param);
    }
}
