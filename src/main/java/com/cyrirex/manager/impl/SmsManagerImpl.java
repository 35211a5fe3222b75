/*
 * Wraps SmsDAO calls for SMS log rows: it queues single and batch sends, reads pending messages,
 * moves rows between numeric statuses and records or looks up blacklisted numbers. Most methods
 * pass their arguments straight through, or pack them into a map keyed by name for the DAO.
 * Failure handling differs by method. Some log the error and rethrow it as a ManagerException with
 * DB_ERROR, some log it and carry on, and the rest let DAO exceptions reach the caller. take also
 * fills each message template before returning it.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.SmsDAO;
import com.cyrirex.domain.SmsLog;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.SmsManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmsManagerImpl implements SmsManager {

	private static final Log log = LogFactory.getLog(SmsManagerImpl.class);
	/**
	 * Set through setSmsDAO. Every method except the two accessors dereferences it, so it must be
	 * set before any other call.
	 */
	private SmsDAO smsDAO;

	public SmsDAO getSmsDAO() {
		return smsDAO;
	}

	public void setSmsDAO(SmsDAO smsDAO) {
		this.smsDAO = smsDAO;
	}

	/**
	 * Logs any DAO failure and rethrows it as a ManagerException with DB_ERROR, keeping the
	 * original exception as the cause.
	 */
	public void updateSmsLogById(Long id, int status) throws ManagerException {
		try {
			smsDAO.updateSmsLogById(id, status);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	/**
	 * A DAO failure is only logged and not rethrown, so the caller cannot tell whether the row
	 * changed.
	 */
	public void updateResponseStatusByID(Long id, int sendStatus, int responseStatus, String extSend) {
		try {
			smsDAO.updateResponseStatusByID(id, sendStatus, responseStatus, extSend);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
	}

	/**
	 * Returns the DAO's count. A failure is logged and yields 0, which is the same value as an
	 * update that matched no row.
	 */
	public int updateReportStatusByID(String extSend, int sendStatus, int reportStatus, String memo) {
		try {
			return smsDAO.updateReportStatusByID(extSend, sendStatus, reportStatus, memo);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return 0;
	}
	
	/**
	 * Fetches pending logs and fills each template in place: every {1}, {2} and {3} becomes var1,
	 * var2 and var3. A null var leaves its placeholder untouched, and a null list from the DAO
	 * comes back as null. For example, content "Code {1} for {2}" with var1 "42" and var2 null
	 * becomes "Code 42 for {2}".
	 */
	public List<SmsLog> take() {
		List<SmsLog> smslogs = smsDAO.getSmsListToSend();
		if(smslogs == null) {
			return null;
		}
		for(SmsLog smsLog : smslogs) {
			String content = smsLog.getContent();
			String var1 = smsLog.getVar1();
			String var2 = smsLog.getVar2();
			String var3 = smsLog.getVar3();
			// the values are inserted literally, so "$" and "\" in them must not be treated as group references
			if(var1 != null) {
				content = content.replaceAll("\\{1\\}", Matcher.quoteReplacement(var1));
			}
			if(var2 != null) {
				content = content.replaceAll("\\{2\\}", Matcher.quoteReplacement(var2));
			}
			if(var3 != null) {
				content = content.replaceAll("\\{3\\}", Matcher.quoteReplacement(var3));
			}
			// The filled text is written back onto the objects the DAO returned, so the list
			// returned below carries it.
			smsLog.setContent(content);
		}
		return smslogs;
	}
	
	public void addSmsLog(SmsLog smsLog) throws ManagerException {
		try {
			smsDAO.addSmsLog(smsLog);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List getMarketingReport() throws ManagerException {
		try {
			return smsDAO.getMarketingReport();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Packs the arguments under the keys phone, message and platform. The DAO is handed only this
	 * map, so renaming a key changes what it receives.
	 */
	public void singleSend(String phone, String message, String platform)
			throws ManagerException {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("phone", phone);
			map.put("message", message);
			map.put("platform", platform);
			smsDAO.singleSend(map);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Uses the same map pattern as singleSend, with appointTime and num added. A null argument is
	 * still put under its key.
	 */
	public void batchSend(Date appointTime, Long num, String message, String platform)
			throws ManagerException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("appointTime", appointTime);
			map.put("num", num);
			map.put("message", message);
			map.put("platform", platform);
			smsDAO.batchSend(map);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List getMarketingReport2() throws ManagerException {
		try {
			return smsDAO.getMarketingReport2();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Passes 0 as the status argument of getSmsByStatus, with frequency and platform unchanged.
	 */
	public List<SmsLog> getSmsToSend(int frequency, String platform) {
		return smsDAO.getSmsByStatus(0, frequency, platform);
	}

	/**
	 * Tries two status moves in order, each with destStatus 1: first from fromStatus 0, then from
	 * fromStatus 5. It returns true as soon as one DAO call reports exactly one changed row. It
	 * returns false when both calls report any other count, such as 0.
	 */
	public boolean lockSmsStatus(SmsLog sms) {
		
		if (smsDAO.updateSmsStatus(
				sms.getId(),
				1,
				0) == 1) {
			return true;
		}
		
		if (smsDAO.updateSmsStatus(
				sms.getId(),
				1,
				5) == 1) {
			return true;
		}
		
		return false;
	}

	/**
	 * Also passes priority, which is an Integer and may be null, to the DAO, again with status 0.
	 */
	public List<SmsLog> getSmsToSend(int frequency, Integer priority, String platform) {
		return smsDAO.getSmsByPriorityAndStatus(priority, 0, frequency, platform);
	}

	/**
	 * True only when the DAO's count for the number is above zero.
	 */
	public boolean isBlackMobile(String mobile) {
		if (smsDAO.getBlackMobile(mobile) > 0) {
			return true;
		}
		
		return false;
	}

	public int countSmsByCondition(Map<String, Object> parameters) {
		return smsDAO.countSmsByCondition(parameters);
	}

	public List<SmsLog> getSmsByCondition(Map<String, Object> parameters) {
		return smsDAO.getSmsByCondition(parameters);
	}

	/**
	 * Returns the DAO count directly. DAO exceptions propagate unchanged here, unlike in the
	 * try-wrapped methods above.
	 */
	public int updateSmsStatus(long id, int destStatus, int fromStatus) {
		return smsDAO.updateSmsStatus(id, destStatus, fromStatus);
	}

	/**
	 * The id is autoboxed to Long in the map, and the DAO's result is not returned.
	 */
	public void updateSmsLogStatusAndBatchById(long id, int destStatus, int fromStatus, String batch) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("fromStatus", fromStatus);
		params.put("destStatus", destStatus);
		params.put("batch", batch);
		smsDAO.updateSmsLogStatusAndBatchById(params);
	}

	/**
	 * Chooses sendStatus from responseStatus: 5000 maps to 20, and any other value maps to 3 (for
	 * example, 4001 gives 3). Returns the DAO's count of updated rows.
	 */
	public int updateSmsLogStatusAndByBatchAndMobile(String batch, String mobile, int responseStatus) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("batch", batch);
		params.put("mobile", mobile);
		params.put("responseStatus", responseStatus);
		if (responseStatus == 5000) {
			params.put("sendStatus", 20);
		} else {
			params.put("sendStatus", 3);
		}
		return smsDAO.updateSmsLogStatusAndByBatchAndMobile(params);
	}

	public void updateSmsLogStatusForYm(int newStatus, String platForm) {
		smsDAO.updateSmsLogStatusForYm(newStatus, platForm);
	}

	public void updateSmsLogStatusForSy(int newStatus, String platForm) {
		smsDAO.updateSmsLogStatusForSy(newStatus, platForm);
	}
	
	public void addSmsBlack(String mobile, String memo) {
		smsDAO.addSmsBlack(mobile, memo);
	}

	public SmsLog getLastSmsLogByMobile(String mobile) {
		return smsDAO.getLastSmsLogByMobile(mobile);
	}
}
