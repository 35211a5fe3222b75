/*
 * Thin business layer over the daily UV DAO: every method passes its map straight through. Any
 * exception from the DAO is turned into a ManagerException with code DB_ERROR, keeping the
 * original as the cause, so callers only have to handle the checked ManagerException.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.DailyDAO;
import com.cyrirex.domain.DailyUV;
import com.cyrirex.manager.DailyManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 每日UV数据业务逻辑
 */
public class DailyManagerImpl implements DailyManager {
    private static final Log log = LogFactory.getLog(DailyManagerImpl.class);
    /**
     * Set through setDailyDAO; all four methods use it, so it must be wired before the first call.
     */
    private DailyDAO dailyDAO;

    public void setDailyDAO(DailyDAO dailyDAO) {
        this.dailyDAO = dailyDAO;
    }

    /**
     * 添加每日UV数据
     *
     * @param dailyUVMap 参数
     * @throws ManagerException
     */
    @Override
    public Long addDailyUV(HashMap dailyUVMap) throws ManagerException {
        // The returned Long is whatever the DAO insert gives back; this method does not check it.
        try {
            return dailyDAO.addDailyUV(dailyUVMap);
        } catch (Exception e) {
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    /**
     * 更新每日UV数据
     *
     * @param dailyUVMap 参数
     * @throws ManagerException
     */
    @Override
    public void updateDailyUV(HashMap dailyUVMap) throws ManagerException {
        try {
            dailyDAO.updateDailyUV(dailyUVMap);
        } catch (Exception e) {
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }


    /**
     * 根据条件获取每日UV数据
     *
     * @param dailyUVMap 查询条件
     * @return List<DailyUV>
     * @throws ManagerException
     */
    @Override
    public List<DailyUV> getDailyUVByCondition(HashMap dailyUVMap) throws ManagerException {
        try {
            return dailyDAO.getDailyUVByCondition(dailyUVMap);
        } catch (Exception e) {
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    /**
     * 根据条件计数每日UV数据
     *
     * @param dailyUVMap 查询条件
     * @return 条数
     * @throws ManagerException
     */
    @Override
    public int countDailyUVByCondition(HashMap dailyUVMap) throws ManagerException {
        try {
            // The count uses the same condition map as getDailyUVByCondition, so both can be
            // paired for paged queries.
            return dailyDAO.countDailyUVByCondition(dailyUVMap);
        } catch (Exception e) {
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }
}
