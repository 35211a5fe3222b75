/*
 * Writes site search logs, both keyword records and result-click records. Each record is inserted
 * through BaseDao's routed insert, using the route looked up for the key log.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.InsiteSearchLogDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.log.InsiteSearchItemClickLog;
import com.cyrirex.domain.log.InsiteSearchLog;

/**
 * 站内搜索日志DAO
 */
public class InsiteSearchLogDAOImpl extends BaseDao implements InsiteSearchLogDAO {

    /**
     * 保存搜索关键词日志
     *
     * @param searchLog
     */
    public void saveSearchLog(InsiteSearchLog searchLog) {
        // Both inserts look up the log route on every call instead of holding it in a field.
        insert("addSearchLog", searchLog, DbRoute.getRoute("log"));
    }

    /**
     * 保存搜索结果点击日志
     *
     * @param searchItemClickLog
     */
    public void saveItemClickLog(InsiteSearchItemClickLog searchItemClickLog) {
        insert("addSearchItemClickLog", searchItemClickLog, DbRoute.getRoute("log"));
    }
}
