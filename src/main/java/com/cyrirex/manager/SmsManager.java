/*
 * Declares the SMS log store behind a send queue. Logs are added, taken, or fetched by frequency,
 * priority and platform, then locked. Their send, response and report statuses are updated by id,
 * by an external send key, or by batch and mobile. It also declares a mobile blacklist, counts and
 * lists by a condition map, and marketing reports. AlarmJob queues its alarm texts through
 * addSmsLog.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.SmsLog;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** SMS queue. */
public interface SmsManager {

	void updateSmsLogById(Long id, int status) throws ManagerException;
	void updateResponseStatusByID(Long id, int sendStatus, int responseStatus, String extSend);
	int updateReportStatusByID(String extSend, int sendStatus, int reportStatus, String memo);
	List<SmsLog> take();
	void addSmsLog(SmsLog smsLog) throws ManagerException;
	List getMarketingReport() throws ManagerException;
	void singleSend(String phone, String message, String platform) throws ManagerException;
	void batchSend(Date appointTime, Long num, String message, String platform) throws ManagerException;
	List getMarketingReport2() throws ManagerException;
	List<SmsLog> getSmsToSend(int frequency, String platform);
	boolean lockSmsStatus(SmsLog sms);
	/**
	 * Same fetch as the earlier getSmsToSend overload, with an added Integer priority argument.
	 */
	List<SmsLog> getSmsToSend(int frequency, Integer priority, String platform);
	boolean isBlackMobile(String mobile);
	int countSmsByCondition(Map<String, Object> parameters);
	List<SmsLog> getSmsByCondition(Map<String, Object> parameters);
	int updateSmsStatus(long id, int destStatus, int fromStatus);
	void updateSmsLogStatusAndBatchById(long id, int destStatus, int fromStatus, String batch);
	int updateSmsLogStatusAndByBatchAndMobile(String batch, String mobile, int responseStatus);
	void updateSmsLogStatusForYm(int newStatus, String platForm);
	void updateSmsLogStatusForSy(int newStatus, String platForm);
	void addSmsBlack(String mobile, String memo);
	SmsLog getLastSmsLogByMobile(String mobile);

}
