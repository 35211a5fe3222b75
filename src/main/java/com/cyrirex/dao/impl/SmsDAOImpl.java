/*
 * Reads and updates SMS log rows, the mobile blacklist and bulk-send requests through named
 * statements. Most methods pack their arguments into a map whose keys must match the parameter
 * names in those statements. Several updates carry a from-status next to the target status and
 * return the changed-row count, so a caller can tell whether a row was still in the expected state
 * when it moved it.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SmsDAO;
import com.cyrirex.domain.SmsLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsDAOImpl extends BaseDao implements SmsDAO {

    @Override
    public void updateSmsLogById(Long id, int status) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        // This statement takes the status under the key sendStatus, unlike
        // updateResponseStatusByID, which uses status.
        map.put("sendStatus", status);
        getSqlMapClientTemplate().update("updateSmsLogById", map);
    }

    @Override
    public void updateResponseStatusByID(Long id, int status, int responseStatus, String messageId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("status", status);
        map.put("responseStatus", responseStatus);
        map.put("messageId", messageId);
        getSqlMapClientTemplate().update("updateResponseStatusByID", map);
    }

    @Override
    public int updateReportStatusByID(String messageId, int fromStatus, int status, String reportStatus) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("messageId", messageId);
        // fromStatus is passed with the target status, and the returned count tells the caller how
        // many rows matching messageId were changed; 0 means none matched.
        map.put("fromStatus", fromStatus);
        map.put("status", status);
        map.put("reportStatus", reportStatus);
        return getSqlMapClientTemplate().update("updateReportStatusByID", map);
    }

    @Override
    public void addSmsLog(SmsLog smsLog) {
        getSqlMapClientTemplate().insert("addSmsLog", smsLog);
    }

    @Override
    public int getSmsCountBySendStatus(int status) {
        Object o = getSqlMapClientTemplate().queryForObject("getSmsCountBySendStatus", status);
        // A null result, for example when the statement yields no row, is read as a count of 0
        // instead of failing on the cast.
        if(null == o)
        {
            return 0;
        }
        return ((Integer) o).intValue();
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public List<SmsLog> getSmsListToSend() {
        return getSqlMapClientTemplate().queryForList("getSmsToSend");
    }

    @Override
    public List getMarketingReport() {

        return getSqlMapClientTemplate().queryForList("getMarketingReport");
    }

    @Override
    public void singleSend(Map<String, String> map) {
        // Runs the send statement as an update with the caller's map passed through unchanged; no
        // row count is returned.
        getSqlMapClientTemplate().update("singleSend", map);

    }

    @Override
    public void batchSend(Map<String, Object> map) {
        getSqlMapClientTemplate().update("batchSend", map);
    }

    @Override
    public List getMarketingReport2() {

        return getSqlMapClientTemplate().queryForList("getMarketingReport2");

    }

    @Override
    public List<SmsLog> getSmsByStatus(int status, int count, String platform) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("status", status);
        // count is handed to the statement with status and platform, so the size of the returned
        // batch is set by the statement's use of it.
        params.put("count", count);
        params.put("platform", platform);
        return getSqlMapClientTemplate().queryForList("getSmsByStatus", params);
    }

    @Override
    public int updateSmsStatus(long id, int destStatus, int fromStatus) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("destStatus", destStatus);
        params.put("fromStatus", fromStatus);
        // Returns the number of rows moved from fromStatus to destStatus for this id; 0 means the
        // row was not in fromStatus or does not exist.
        return getSqlMapClientTemplate().update("updateSmsStatus", params);
    }

    @Override
    public List<SmsLog> getSmsByPriorityAndStatus(Integer priority, int status, int count, String platform) {
        Map<String, Object> params = new HashMap<String, Object>();
        // priority is boxed and may be null, and it is passed to the statement as it is.
        params.put("priority", priority);
        params.put("status", status);
        params.put("count", count);
        params.put("platform", platform);
        return getSqlMapClientTemplate().queryForList("getSmsByPriorityAndStatus", params);
    }

    @Override
    public int getBlackMobile(String mobile) {
        // The result is cast to Integer and unboxed to int, so the statement must return a numeric
        // row.
        return (Integer) getSqlMapClientTemplate().queryForObject("getBlackMobileByMobile", mobile);
    }

    @Override
    public void addSmsBlack(String mobile, String reason) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", mobile);
        map.put("reason", reason);
        getSqlMapClientTemplate().insert("addSmsBlack", map);
    }

    @Override
    public int countSmsByCondition(Map<String, Object> map) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countSmsByCondition", map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<SmsLog> getSmsByCondition(Map<String, Object> map) {
        return getSqlMapClientTemplate().queryForList("getSmsByCondition", map);
    }

    @Override
    public void updateSmsLogStatusAndBatchById(Map<String, Object> map) {
        getSqlMapClientTemplate().update("updateSmsLogStatusAndBatchById", map);
    }

    @Override
    public int updateSmsLogStatusAndByBatchAndMobile(Map<String, Object> map) {
        // Unlike updateSmsLogStatusAndBatchById, this returns the changed-row count.
        return getSqlMapClientTemplate().update("updateSmsLogStatusAndByBatchAndMobile", map);
    }

    @Override
    public void updateSmsLogStatusForYm(int newStatus,String platForm) {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("platform",platForm);
        map.put("sendStatus",newStatus);
        // Runs the statement named resetSmsLogStatusForYm, setting sendStatus for the given
        // platform.
        getSqlMapClientTemplate().update("resetSmsLogStatusForYm", map);
    }

    @Override
    public void updateSmsLogStatusForSy(int newStatus,String platForm) {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("platform",platForm);
        map.put("sendStatus",newStatus);
        // Same parameters as updateSmsLogStatusForYm but runs the resetSmsLogStatusForSy
        // statement.
        getSqlMapClientTemplate().update("resetSmsLogStatusForSy", map);
    }

	@Override
	public SmsLog getLastSmsLogByMobile(String mobile) {
		return (SmsLog) getSqlMapClientTemplate().queryForObject("getLastSmsLogByMobile", mobile);
    }
}
