/*
 * Sends each logging call to a DAO. Trace and ad-view logs go to UserDAO. Index page-view logs,
 * page-click logs and the login-trace lookup go to LogDAO. Both DAOs come in through setters and
 * must be set before any save call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.LogDAO;
import com.cyrirex.dao.UserDAO;
import com.cyrirex.domain.AdvViewLog;
import com.cyrirex.domain.TraceLog;
import com.cyrirex.domain.log.IndexItemPv;
import com.cyrirex.domain.log.PageClickLog;
import com.cyrirex.manager.LogManager;

import java.util.Date;

public class LogManagerImpl implements LogManager{
    
    private UserDAO userDAO;

    private LogDAO logDAO;

    public UserDAO getUserDAO() {
        return userDAO;
    }

    public void setUserDAO(UserDAO userDAO) {
        this.userDAO = userDAO;
    }

    /**
     * @param logDAO the logDao to set
     */
    public void setLogDAO(LogDAO logDAO) {
        this.logDAO = logDAO;
    }

    public void save(TraceLog traceLog) {
        userDAO.addLog(traceLog);
    }

    public void save(AdvViewLog log) {
    	userDAO.addLog(log);
        
    }
    
    public void addIndexItemPvLog(IndexItemPv indexItemPv){
    	logDAO.addIndexItemPvLog(indexItemPv);
    }
    
    
    //先更新、无记录再插入，加锁使两步不被并发打断
    private Object savePageClickLoglock = new Object();
    
	@Override
	public void saveOrUpdatePageClickLog(PageClickLog pageClickLog) {
		
		// An update that touches zero rows means no row exists yet, so the log is inserted; any
		// nonzero count ends the call. The lock is an instance field, so separate instances or
		// processes do not wait on each other.
		synchronized(savePageClickLoglock){
			int updateResult = logDAO.updatePageClickLog(pageClickLog);
			if(updateResult==0){
				logDAO.insertPageClickLog(pageClickLog);
			}
		}
		
		
		
	}
	@Override
	public boolean existLoginTraceByUserIdAndLoginTime(long userId,
			Date loginTimeBegin, Date loginTimeEnd) {
		return logDAO.existLoginTraceByUserIdAndLoginTime(userId, loginTimeBegin, loginTimeEnd);
	}

}
