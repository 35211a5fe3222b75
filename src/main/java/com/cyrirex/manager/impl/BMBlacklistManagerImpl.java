/*
 * Wraps the DAO for the member blacklist: adding, updating, listing and counting by a condition
 * map, plus a lookup by tbNick. The four map-based methods log any exception and rethrow it as a
 * ManagerException with ErrorCode.DB_ERROR. The tbNick lookup calls the DAO directly, so its
 * exceptions reach the caller unwrapped.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.BMBlacklistDAO;
import com.cyrirex.domain.baoming.BMBlackUser;
import com.cyrirex.manager.BMBlacklistManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 買不白的会员黑名单manager实现
 */
public class BMBlacklistManagerImpl implements BMBlacklistManager {
	public BMBlacklistManagerImpl() {
		super();
	}

	private Log log = LogFactory.getLog(BMBlacklistManagerImpl.class);

	/**
	 * Set through setBlacklistDAO; every method dereferences it, so it must be injected before the
	 * first call.
	 */
	private BMBlacklistDAO blacklistDAO;

	public void setBlacklistDAO(BMBlacklistDAO blacklistDAO) {
		this.blacklistDAO = blacklistDAO;
	}

	/**
	 * 添加买不白的会员黑名单
	 */
	@Override
	public Long addBMBlackUser(Map<String, Object> map) throws ManagerException {
		try {
			// Returns whatever id the DAO gives the new row.
			return blacklistDAO.addBMBlackUser(map);
		} catch (Exception e) {
			log.error("添加黑名单异常：addBMBlackUser：", e);
			// The caught exception is kept as the cause, so its stack trace survives the
			// conversion to ManagerException.
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * 更新买不白的会员黑名单
	 */
	@Override
	public void updateBMBlackUser(Map<String, Object> map)
			throws ManagerException {
		try {
			blacklistDAO.updateBMBlackUser(map);
		} catch (Exception e) {
			log.error("修改黑名单信息异常：updateBMBlackUser：", e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * 根据条件获取买不白的会员黑名单列表
	 */
	@Override
	public List<BMBlackUser> getBMBlackUserByCondition(Map<String, Object> map)
			throws ManagerException {
		try {
			// The condition map goes to the DAO unchanged; its keys are defined by the DAO's
			// query, not checked here.
			return blacklistDAO.getBMBlackUserByCondition(map);
		} catch (Exception e) {
			log.error("根据条件获取黑名单信息列表异常：getBMBlackUserByCondition：", e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * 根据条件获取买不白的会员黑名单数目
	 */
	@Override
	public int countBMBlackUserByCondition(Map<String, Object> map)
			throws ManagerException {
		try {
			return blacklistDAO.countBMBlackUserByCondition(map);
		} catch (Exception e) {
			log.error("根据条件获取黑名单数目异常：countBMBlackUserByCondition：", e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * 根据tbNick查询用户
	 */
	@Override
	public List<BMBlackUser> getBMBlackUserByTbNick(String tbNick) {
		// Delegates to getBNBlackUserByTbNick with the nick as given, with no check for null or
		// blank input.
		return blacklistDAO.getBNBlackUserByTbNick(tbNick);
	}

}
