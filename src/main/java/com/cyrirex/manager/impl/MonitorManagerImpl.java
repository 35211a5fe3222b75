/*
 * Supplies recent log rows for monitoring. Each query passes its minute window to LogDAO and wraps
 * any exception in a ManagerException carrying ErrorCode.DB_ERROR and the cause, so callers handle
 * one checked type. logDAO must be injected through its setter before any call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.LogDAO;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.MonitorManager;

import java.util.List;
import java.util.Map;

public class MonitorManagerImpl implements MonitorManager {
	private LogDAO logDAO;

	public void setLogDAO(LogDAO logDAO) {
		this.logDAO = logDAO;
	}

	/**
	 * The window value goes to the DAO unchanged; how far back it reaches is decided by the DAO
	 * query.
	 */
	public List<Map<String, Object>> getLatestHomeClickLog(long minites) throws ManagerException {
		try {
			return logDAO.getLatestHomeClickLog(minites);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<Map<String, Object>> getAdvLog(long minites) throws ManagerException {
		try {
			return logDAO.getAdvLog(minites);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<Map<String, Object>> getSearchLog(long minites) throws ManagerException {
		try {
			return logDAO.getSearchLog(minites);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<Map<String, Object>> getItemClickLog(long minites) throws ManagerException {
		try {
			return logDAO.getItemClickLog(minites);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<Map<String, Object>> getAPILog(long minites) throws ManagerException {
		try {
			return logDAO.getAPILog(minites);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<Map<String, Object>> getPageLog(long minites) throws ManagerException {
		try {
			return logDAO.getPageLog(minites);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
}
