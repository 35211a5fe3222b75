/*
 * Inserts, reads and changes bill details and reads the bill parameter for a bill type, by passing
 * values to named iBATIS statements. Enum arguments (BillStatus, BillType) are sent as their
 * value(), so a null enum throws NullPointerException before any statement runs. Several update
 * methods return the affected-row count, letting callers tell whether a conditional change touched
 * any row. The write-back methods share a timelock number that is passed as a statement parameter
 * to the lock, the read and the status update, so a caller can use one value across those calls.
 */
package com.cyrirex.dao.impl;

import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.BillStatus;
import com.cyrirex.common.BillType;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.BillDAO;
import com.cyrirex.domain.admin.BillGroupFaill;
import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.domain.bill.BillParameter;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;

public class BillDAOImpl extends BaseDao implements BillDAO {
    @SuppressWarnings("unchecked")
    @CacheData(interval = 600)
    public BillParameter getUsableBillParameterByBillType(String billType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billType", billType);
        List<BillParameter> list = (List<BillParameter>) super.getSqlMapClientTemplate().queryForList("getUsableBillParameterByBillType", params);
        // A null or empty result yields null; otherwise the first row wins, so when several
        // parameters match, the statement's ordering decides which one is used.
        if (list == null || list.size() == 0)
            return null;
        return list.get(0);
    }

    public void addBillDetail(BillDetail billDetail) {
        super.getSqlMapClientTemplate().insert("addBillDetail", billDetail);
    }

    /**
     * The time argument is the only parameter; which rows are reset is decided by the statement.
     */
    public void resetWriteBackWbstatusForError(long time) {
        super.getSqlMapClientTemplate().update("resetWriteBackWbstatusForError", time);
    }

    /**
     * Returns the update count; a caller can treat zero as nothing locked for this bill id.
     */
    public int lockBillDetailForWriteBackByBillId(long billId, long timelock) {
        Map<String, Object> params = new HashMap<String, Object>(2);
        params.put("billId", billId);
        params.put("timelock", timelock);
        return super.getSqlMapClientTemplate().update("lockBillDetailForWriteBackByBillId", params);
    }

    /**
     * Takes the same kind of timelock value the lock methods send, passed as the sole statement
     * parameter.
     */
    @SuppressWarnings("unchecked")
    public List<BillDetail> getBillDetailForWriteBackByTimeLock(long timelock) {
        return (List<BillDetail>) super.getSqlMapClientTemplate().queryForList("getBillDetailForWriteBackByTimeLock", timelock);
    }

    public void updateBillDetailWriteBackStatusByBillId(long billId, long timelock) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billId", billId);
        params.put("timelock", timelock);
        super.getSqlMapClientTemplate().update("updateBillDetailWriteBackStatusByBillId", params);
    }

    /**
     * The three getBillDetailForWriteBack variants each pass only a row count as the parameter;
     * which rows and what priority split apply are left to their statements.
     */
    @SuppressWarnings("unchecked")
    public List<BillDetail> getBillDetailForWriteBack(int count) {
        return (List<BillDetail>) super.getSqlMapClientTemplate().queryForList("getBillDetailForWriteBack", count);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BillDetail> getBillDetailForWriteBackByHighPriority(int count) {
        return (List<BillDetail>) super.getSqlMapClientTemplate().queryForList("getBillDetailForWriteBackByHighPriority", count);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BillDetail> getBillDetailForWriteBackByLowPriority(int count) {
        return (List<BillDetail>) super.getSqlMapClientTemplate().queryForList("getBillDetailForWriteBackByLowPriority", count);
    }

    /**
     * Inserts the given bill details in a single JDBC batch.
     *
     * @param billDetails
     */
    @Deprecated
    public void batchInsertBillDetails(final List<BillDetail> billDetails) {

        // Null or empty input returns before opening a batch, so no callback runs.
        if (billDetails == null || billDetails.isEmpty()) {
            return;
        }

        // Runs inside one SqlMapClientCallback so startBatch, the queued addBillDetail updates and
        // executeBatch share a single executor; the number returned by executeBatch becomes the
        // callback's result and is discarded by this void method.
        getSqlMapClientTemplate().execute(new SqlMapClientCallback() {
            public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException {
                executor.startBatch();
                for (BillDetail billDetail : billDetails) {
                    executor.update("addBillDetail", billDetail);
                }
                return executor.executeBatch();
            }
        });
    }

    /**
     * The three outer ids may be null and are passed unchanged; only billType is dereferenced,
     * through value().
     */
    public BillDetail getBillDetailByUniqueCondition(BillType billType, Long outerId1, Long outerId2,
                                                     Long outerId3) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billType", billType.value());
        params.put("outerId1", outerId1);
        params.put("outerId2", outerId2);
        params.put("outerId3", outerId3);
        return (BillDetail) super.getSqlMapClientTemplate().queryForObject("getBillDetailByUniqueCondition", params);
    }

    /**
     * Unlike updateBillDetailNewStatusFromOldStatus, this also sends a new alipay with the status
     * pair and returns nothing, so the caller cannot see whether a row matched.
     */
    public void updateBillDetailForModifyRetry(long billId, String alipay, BillStatus currentBillStatus,
                                               BillStatus newBillStatus) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billId", billId);
        params.put("alipay", alipay);
        params.put("currentBillStatus", currentBillStatus.value());
        params.put("newBillStatus", newBillStatus.value());
        super.getSqlMapClientTemplate().update("updateBillDetailForModifyRetry", params);
    }

    /**
     * Both old and new status values are sent, and the returned update count is how the caller
     * learns whether any row changed; for one bill id a result of 0 means none did.
     */
    public int updateBillDetailNewStatusFromOldStatus(long billId, BillStatus oldBillStatus,
                                                      BillStatus newBillStatus) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billId", billId);
        params.put("oldBillStatus", oldBillStatus.value());
        params.put("newBillStatus", newBillStatus.value());
        return super.getSqlMapClientTemplate().update("updateBillDetailNewStatusFromOldStatus", params);
    }

    /**
     * Keyed by user id instead of bill id, so one call can affect many rows; timelock is passed
     * alongside the status pair, and the count returned is the number of rows changed.
     */
    public int lockAndUpdateBillDetailNewStatusFromOldStatusByUserId(long userId,
                                                                     BillStatus oldBillStatus, BillStatus newBillStatus, long timelock) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("timelock", timelock);
        params.put("oldBillStatus", oldBillStatus.value());
        params.put("newBillStatus", newBillStatus.value());
        return super.getSqlMapClientTemplate().update("lockAndUpdateBillDetailNewStatusFromOldStatusByUserId",
                params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BillDetail> getBillDetailWithOutPointRecord(int count) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("count", count);
        return (List<BillDetail>) super.getSqlMapClientTemplate().queryForList(
                "getBillDetailWithOutPointRecord", params);
    }

    public boolean existBillDetailWithUserIdAndStatus(long userId, int billStatus) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("billStatus", billStatus);
        Integer count = (Integer) super.getSqlMapClientTemplate().queryForObject("existBillDetailWithUserIdAndStatus", params);
        // exist becomes true whenever the statement returns any non-null Integer; the value itself
        // is not compared, so only a missing result gives false.
        boolean exist = false;
        if (count != null) {
            exist = true;
        }
        return exist;
    }

    @Override
    public Float getSumByUserIdAndStatus(long userId, int billStatus) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("billStatus", billStatus);
        // A null Float comes back unchanged when the statement yields nothing, since no unboxing
        // happens here.
        return (Float) super.getSqlMapClientTemplate().queryForObject("getSumByUserIdAndStatus", params);
    }

    @Override
    public BillDetail getBillDetailByBillId(long billId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billId", billId);
        return (BillDetail) super.getSqlMapClientTemplate().queryForObject("getBillDetailByBillId", params);
    }

    @Override
    public void updateBillDetailAlipayInSomeStatus(long userId, String alipay) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("alipay", alipay);
        super.getSqlMapClientTemplate().update("updateBillDetailAlipayInSomeStatus", params);
    }

    @Override
    public void updateBillDetailByPoint(BillDetail billDetail) {
        super.getSqlMapClientTemplate().update("updateBillDetailByPoint", billDetail);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BillGroupFaill> getBillDetailGroupFailList(Date payTimeStart, Date payTimeEnd, int payMethod) {
        // Capacity 4 with load factor 1 holds the four keys without a resize; billStatus is fixed
        // to FAIL, so only failed details are grouped.
        Map<String, Object> param = new HashMap<String, Object>(4, 1);
        param.put("payTimeStart", payTimeStart);
        param.put("payTimeEnd", payTimeEnd);
        param.put("payMethod", payMethod);
        param.put("billStatus", BillStatus.FAIL.value());
        return super.queryForList("getBillDetailGroupFailList", param);
    }

    @Override
    public int retryBillDetailForCustomServiceByTimeAndType(Date payTimeStart, Date payTimeEnd,
                                                            int payMethod, String billType, String responseError) {
        // Five caller values plus a fixed FAIL-to-WATING status pair make seven keys, under the
        // capacity-8, load-factor-1 threshold; the returned count is the number of rows the
        // statement changed.
        Map<String, Object> params = new HashMap<String, Object>(8, 1);
        params.put("payTimeStart", payTimeStart);
        params.put("payTimeEnd", payTimeEnd);
        params.put("payMethod", payMethod);
        params.put("billType", billType);
        params.put("responseError", responseError);
        params.put("oldBillStatus", BillStatus.FAIL.value());
        params.put("newBillStatus", BillStatus.WATING.value());
        return super.getSqlMapClientTemplate().update(
                "lockAndUpdateBillDetailForCustomServiceByTimeAndType", params);
    }

    @Override
    public BillDetail getBillDetailInByComplete(BillType billType, Long outerId1) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("billType", billType.value());
        params.put("outerId1", outerId1);
        return (BillDetail) super.getSqlMapClientTemplate().queryForObject("getBillDetailInByComplete", params);
    }

    @Override
    public BillDetail queryBillDetailByBillTypeAndOuterId1(String billType, long outerId1) {
        // Unlike getBillDetailInByComplete, the bill type arrives as a plain String and is passed
        // without conversion.
        Map<String, Object> map = new HashMap<String, Object>(2, 1);
        map.put("billType", billType);
        map.put("outerId1", outerId1);
        return (BillDetail) super.getSqlMapClientTemplate().queryForObject("queryBillDetailByBillTypeAndOuterId1", map);
    }

    @Override
    public int resetFailedBillDetailByUserId(Long userId, String alipay) {
        // Only userId and alipay are sent; no status values are passed, unlike the other
        // status-changing updates here.
        Map<String, Object> params = new HashMap<String, Object>(8, 1);
        params.put("userId", userId);
        params.put("alipay", alipay);
        return super.getSqlMapClientTemplate().update("resetFailedBillDetailByUserId", params);
    }

    @Override
    public int countByUserIdAndStatus(long userId, int billStatus) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("billStatus", billStatus);
        // The Integer result is unboxed, so a null result throws NullPointerException instead of
        // returning zero.
        return (Integer) super.getSqlMapClientTemplate().queryForObject("countByUserIdAndStatus", params);
    }

}
