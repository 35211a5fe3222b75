/*
 * Declares storage for SmsLog rows through sending. This covers adding logs, selecting rows to
 * send by status, priority, sender and size, recording response and report results, marking
 * batches, and keeping a mobile blacklist. updateSmsStatus takes the old and new status and
 * returns an int.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.SmsLog;

import java.util.List;
import java.util.Map;

public interface SmsDAO {
	public void updateSmsLogById(Long id, int status);
	
	public void updateResponseStatusByID(Long id, int responseStatus, int sendstatus, String moid);
	
	/**
	 * Keyed by a String moid rather than the Long id used by updateResponseStatusByID, and returns
	 * an int result.
	 */
	public int updateReportStatusByID(String moid, int reportStatus, int sendstatus, String response);

	public void addSmsLog(SmsLog log);
	
	public int getSmsCountBySendStatus(int sendStatus);
	
	public List<SmsLog> getSmsListToSend();
	
	/**
	 * Returns a raw List, so callers must cast its elements.
	 */
	public List getMarketingReport();
	
	public void singleSend(Map<String, String> params);
	
	public void batchSend(Map<String, Object> params);
	
	public List getMarketingReport2();
	
	public List<SmsLog> getSmsByStatus(int sendStatus, int size, String sender);
	
	public int updateSmsStatus(long id, int oldStatus, int status);
	
	/**
	 * sendPriority is a boxed Integer and may be null, while the other filters are primitives.
	 */
	public List<SmsLog> getSmsByPriorityAndStatus(Integer sendPriority, int sendStatus, int size, String sender);
	
	public int getBlackMobile(String mobile);
	
	public void addSmsBlack(String mobile, String remark);
	
	/**
	 * Takes the same kind of map as getSmsByCondition, so one filter can give both a page of rows
	 * and its total.
	 */
	public int countSmsByCondition(Map<String, Object> param);
	
	public List<SmsLog> getSmsByCondition(Map<String, Object> param);
	
	public void updateSmsLogStatusAndBatchById(Map<String, Object> param);
	
	public int updateSmsLogStatusAndByBatchAndMobile(Map<String, Object> param);
	
	public void updateSmsLogStatusForYm(int sendstatus, String response);

	public void updateSmsLogStatusForSy(int sendstatus, String response);
	
	public SmsLog getLastSmsLogByMobile(String mobile);
}
