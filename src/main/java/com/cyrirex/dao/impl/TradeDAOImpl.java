/*
 * Data access for fanli records and their related tables. Each method sends its arguments to a
 * named iBATIS statement, either through getSqlMapClientTemplate or through the BaseDao helpers,
 * which can take a DbRoute. Most methods put their arguments into a parameter map and return the
 * rows or count as they come back, and a few turn a null scalar into zero. Totals, rows in the
 * tables listed by AllFanliTableUtil and the level counts go through DbRoute.getRoute("core").
 * History reads run one query per listed table, then merge and sort the results. The paged history
 * read and its count both get their list from queryFanliSimpleListByUserId, called through the
 * Spring proxy.
 */
package com.cyrirex.dao.impl;

import com.taobao.api.internal.util.StringUtils;
import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.FanliRealPay;
import com.cyrirex.common.FanliStatus;
import com.cyrirex.common.utils.Tf8CollectionUtils;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TradeDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.FanliCompensate;
import com.cyrirex.domain.FanliForSale;
import com.cyrirex.domain.FanliParameter;
import com.cyrirex.domain.FanliRank;
import com.cyrirex.domain.FanliTotal;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.UserTbFanliCount;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.FanliAdj;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.utils.AllFanliTableUtil;
import com.cyrirex.utils.FanliSimple;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.aop.framework.AopContext;
import org.springframework.util.CollectionUtils;

/**
 * Callers get the mapper's result as it comes back, through unchecked casts. The element type of
 * each list depends on the statement's result map, and nothing here checks it.
 */
public class TradeDAOImpl extends BaseDao implements TradeDAO {

    /**
     * Only the deprecated updateFanliStatusByDate writes to this logger.
     */
    private final Log log = LogFactory.getLog(TradeDAOImpl.class);

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliByParentId(long parentId, String tableName) {
        // The caller picks the table: its name goes into the map as fanliTableName, next to the
        // parent id, so one statement can read whichever table it is given.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parentId", parentId);
        map.put("fanliTableName", tableName);
        return getSqlMapClientTemplate().queryForList("getFanliByParentId", map);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliByParentIdInLast3Month(long parentId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parentId", parentId);
        return getSqlMapClientTemplate().queryForList("getFanliByParentIdInLast3Month", map);
    }

    @Override
    public void addFanli(Fanli fanli) {
        getSqlMapClientTemplate().insert("addFanli", fanli);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanli(long count) {
        return getSqlMapClientTemplate().queryForList("getFanli", Long.valueOf(count));
    }

    @Override
    public void updateFanliStatus(List<Fanli> fanlis, FanliStatus status) {
        // Builds the id list as one comma-separated string, so a single update covers the whole
        // batch. For ids 3, 8 and 12 the result is "3,8,12". A separator is added only once the
        // buffer has content, so there is no leading or trailing comma.
        StringBuffer idList = new StringBuffer();
        for (Fanli fanli : fanlis) {
            if (idList.length() > 0) {
                idList.append(",");
            }
            idList.append(fanli.getId());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("idList", idList.toString());
        params.put("status", String.valueOf(status.getStatus()));
        // The batch number comes from the first element only, so every listed fanli gets that one
        // batch number. The list must not be empty, because get(0) throws before any update is
        // sent.
        params.put("batchNo", fanlis.get(0).getBatchNo());
        getSqlMapClientTemplate().update("updateFanliStatus", params);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliListByUserId(long userId) {
        return getSqlMapClientTemplate().queryForList("getFanliListByUserId",
                Long.valueOf(userId));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliListByUserId(long userId, Date time) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("time", time);
        // The time bound travels under the key time, next to userId. The statement mapped here is
        // getFanliListByUserIdAndTime, not the single-argument statement used by the overload
        // above.
        return getSqlMapClientTemplate().queryForList("getFanliListByUserIdAndTime", params);
    }

    @Override
    public int getFanliTimeListByUserId(long userId, Date time) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("time", time);
        // The count is unboxed straight from the statement's result, with no null fallback like
        // the one in getPrizeMoneyById.
        return (Integer) getSqlMapClientTemplate().queryForObject(
                "getFanliTimeListByUserIdAndTime", params);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliedTradeIdList(long userId) {
        return getSqlMapClientTemplate().queryForList("getFanliedTradeIdList",
                Long.valueOf(userId));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanlibyPageNo(HashMap map) {
        // The method name and the statement name differ: this pages through getFanliForEotic, and
        // the caller's raw map is passed unchanged as the parameters.
        return getSqlMapClientTemplate().queryForList("getFanliForEotic", map);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getNobodyFanli(HashMap map) {
        return getSqlMapClientTemplate().queryForList("getNobodyFanli", map);
    }

    @Override
    public void updateFanli(Fanli fanli) {
        getSqlMapClientTemplate().update("updateFanli", fanli);
    }

    @Override
    public Integer getFanliTotalCountByUserId(String user_id) {
        return (Integer) getSqlMapClientTemplate().queryForObject("getFanliTotalCountByUserId",
                user_id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getAllStatusFanliListByUserIdAndTime(HashMap<String, Object> map) {
        return getSqlMapClientTemplate().queryForList("getAllStatusFanliListByUserIdAndTime", map);
    }

    @Override
    public int countAllStatusFanliListByUserIdAndTime(HashMap<String, Object> map) {
        return (Integer) getSqlMapClientTemplate().queryForObject(
                "countAllStatusFanliListByUserIdAndTime", map);
    }

    @Override
    public Float getFanliAmountByUserId(long userId) {
        return (Float) getSqlMapClientTemplate().queryForObject("getFanliAmountByUserId",
                Long.valueOf(userId));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliListByTradeId(String tradeId) {
        return getSqlMapClientTemplate().queryForList("getFanliListByTradeId", tradeId);
    }

    @Override
    public Float getFanliAmountByUserIdAndValidStatus(long userId) {
        return (Float) getSqlMapClientTemplate().queryForObject(
                "getFanliAmountByUserIdAndValidStatus", Long.valueOf(userId));
    }

    @Override
    public void rollbackFanliByOperationBatchId(int operationBatchId) {
        // The batch id is boxed into an Integer and passed as the only parameter, so every row the
        // statement matches for that operation batch is rolled back in one update.
        getSqlMapClientTemplate().update("rollbackFanliByOperationBatchId",
                Integer.valueOf(operationBatchId));
    }

    @Override
    public void rollbackFanliByFanliId(HashMap map) {
        getSqlMapClientTemplate().update("rollbackFanliByFanliId", map);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Pay> getDaKuanListByStatus(String table_name) {
        return getSqlMapClientTemplate().queryForList("getDaKuanListByStatus", table_name);
    }

    @Override
    public void delDaKuanListByStatus(String table_name) {
        // The caller supplies the table name, and it is the only parameter to the delete.
        getSqlMapClientTemplate().delete("delDaKuanListByStatus", table_name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FanliAdj> getFanliAdjListByTradeId(Long tradeId) {
        return getSqlMapClientTemplate().queryForList("getFanliAdjListByTradeId", tradeId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FanliAdj> getFanliAdjListByUserId(Long userId) {
        return getSqlMapClientTemplate().queryForList("getFanliAdjListByUserId", userId);
    }

    @Override
    public List getDaKuanSummaryFanliAmount(java.util.Date operationDate) {
        return getSqlMapClientTemplate().queryForList("getDaKuanSummaryFanliAmount", operationDate);
    }

    @Override
    public int getNewUsersCountById(long userId) {
        return (Integer) getSqlMapClientTemplate().queryForObject("getNewUsersCountById",
                Long.valueOf(userId));
    }

    @Override
    public float getPrizeMoneyById(Long userId) {
        // With no matching row iBATIS returns null, which becomes 0 here, so callers always get a
        // plain float.
        Float money = (Float) getSqlMapClientTemplate().queryForObject("getPrizeMoneyById", userId);
        if (money != null) {
            return money.floatValue();
        }
        return 0;
    }

    @Override
    public List<?> getSummaryFanliPointByDate(java.util.Date operationDate) {
        return getSqlMapClientTemplate()
                .queryForList("getSummaryFanliPointByDate", operationDate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getRetryDispatchFanliList(String batchNo) {
        return getSqlMapClientTemplate().queryForList("getRetryDispatchFanliList", batchNo);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getSyncFanliListByStatus() {
        return getSqlMapClientTemplate().queryForList("getSyncFanliListByStatus");
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliListByTradeIds(String tids) {
        return getSqlMapClientTemplate().queryForList("getFanliListByTradeIds", tids);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliListByUserIdAndStatus(Long userId) {
        return getSqlMapClientTemplate().queryForList("getFanliListByUserIdAndStatus", userId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<FanliAdj> getFanliAdjListByUserIdAndType(Long userId) {
        return getSqlMapClientTemplate().queryForList("getFanliAdjListByUserIdAndType", userId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getNoUserIdFanliList(String date) {
        return getSqlMapClientTemplate().queryForList("getNoUserIdFanliList", date);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> getFanliListByStatus(String date, long status) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("date", date);
        param.put("status", status);
        return getSqlMapClientTemplate().queryForList("getFanliListByStatus", param);
    }

    @Override
    @Deprecated
    public int updateFanliStatusByDate(long oldStatus, long newStatus, String date) {
        // Logs the old status, the new status and the date at error level before the bulk update,
        // so each run leaves a trace in the log. The method returns the row count that iBATIS
        // reports for the update.
        log.error("updateFanliStatusByDate, modify mms_fanli start, oldStatus=" + oldStatus
                + ", newStatus=" + newStatus + ", date=" + date);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("oldStatus", oldStatus);
        params.put("newStatus", newStatus);
        params.put("date", date);
        return getSqlMapClientTemplate().update("updateFanliStatusByDate", params);
    }

    @Override
    public Fanli getFanliByTradeId(String tradeId) {
        // Uses the same statement as getFanliListByTradeId but reads it as a single object, so it
        // relies on at most one row matching the trade id. iBATIS queryForObject rejects a result
        // with several rows.
        return (Fanli) getSqlMapClientTemplate().queryForObject("getFanliListByTradeId", tradeId);
    }

    @Override
    public Fanli getFanliByTradeIdAndTableName(String tradeId, String fanliTableName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tradeId", tradeId);
        params.put("fanliTableName", fanliTableName);
        return (Fanli) getSqlMapClientTemplate().queryForObject(
                "getFanliListByTradeIdAndTableName", params);

    }

    @Override
    public void addFanliTotal(FanliTotal fanliTotal) {
        // addFanliTotal, updateFanliTotalByUserId, countFanliTotalByUserId and
        // getFanliTotalByUserId all pass the core route, so the FanliTotal rows they write and
        // read are reached the same way.
        super.insert("addFanliTotal", fanliTotal, DbRoute.getRoute("core"));
    }

    @Override
    public void updateFanliTotalByUserId(FanliTotal fanliTotal) {
        super.update("updateFanliTotalByUserId", fanliTotal, DbRoute.getRoute("core"));
    }

    @Override
    public int countFanliTotalByUserId(Long userId) {
        Integer count = (Integer) super.queryForObject("countFanliTotalByUserId", userId,
                DbRoute.getRoute("core"));

        // When the statement returns no value, the method returns 0, so callers can compare the
        // count without a null check.
        if (count == null) {
            return 0;
        }
        return count;
    }

    @Override
    public FanliTotal getFanliTotalByUserId(Long userId) {
        return (FanliTotal) super.queryForObject("getFanliTotalByUserId", userId,
                DbRoute.getRoute("core"));
    }

    @Override
    public FanliParameter getFanliParameterByParaType(String paraType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("paraType", paraType);
        return (FanliParameter) super.getSqlMapClientTemplate().queryForObject(
                "getFanliParameterByParaType", params);
    }

    @Override
    public int addFanliParameterAdjDailyByParaType(String paraType, double amount) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("paraType", paraType);
        params.put("amount", amount);
        // Returns the updated row count. A result of 0 tells the caller that no parameter row
        // matched paraType.
        return super.getSqlMapClientTemplate().update("addFanliParameterAdjDailyByParaType", params);

    }

    @Override
    public void resetFanliParameterAdjDailyByParaType(String paraType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("paraType", paraType);
        super.getSqlMapClientTemplate().update("resetFanliParameterAdjDailyByParaType", params);
    }

    @Override
    public void addFanliCompensate(FanliCompensate fanliCompensate) {
        super.getSqlMapClientTemplate().insert("addFanliCompensate", fanliCompensate);
    }

    @Override
    public double sumDailyFanliCompensateByUserId(long userId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        Double dailyTotal = (Double) super.getSqlMapClientTemplate().queryForObject(
                "sumDailyFanliCompensateByUserId", params);
        // A user with no compensation rows gets a null sum, which becomes 0.0 here.
        if (dailyTotal == null) {
            return 0;
        }
        return dailyTotal;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Fanli> findPenddingFanlis(int batchSize) {
        return super.getSqlMapClientTemplate().queryForList("findPenddingToBillFanli", batchSize);
    }

    @Override
    public void updateFanliForBillWriteBack(Fanli fanli) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Sends only the id, status, operation date and alipay account. The account goes in under
        // the key userAlipay, which is the name the statement reads.
        params.put("fanliId", fanli.getId());
        params.put("status", fanli.getStatus());
        params.put("operationDate", fanli.getOperationDate());
        params.put("userAlipay", fanli.getAlipay());
        super.getSqlMapClientTemplate().update("updateFanliStatusForBillDetail", params);
    }

    @Override
    public void updateFanliBatchNoForExportToBillByFanliId(long fanliId, int statusForExport,
            int newStatus, String batchNo) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("fanliId", fanliId);
        params.put("statusForExport", statusForExport);
        params.put("newStatus", newStatus);
        params.put("batchNo", batchNo);
        super.getSqlMapClientTemplate().update("updateFanliBatchNoForExportToBillByFanliId",
                params);
    }

    @Override
    public Float getHisFanliAmountByUserId(long userId) {
        // Reads the hisFanli column of the user's FanliTotal row, through the core route. If there
        // is no row or the column is null, the result is 0.
        FanliTotal fanliTotal = getFanliTotalByUserId(userId);
        if (fanliTotal != null && fanliTotal.getHisFanli() != null) {
            return fanliTotal.getHisFanli();
        }
        return 0f;
    }

    @Override
    public Float getHisFanliAmountByUserIdAndValidStatus(long userId) {
        // Gives the same figure as getHisFanliAmountByUserId, taken from the same FanliTotal
        // column.
        FanliTotal fanliTotal = getFanliTotalByUserId(userId);
        if (fanliTotal != null && fanliTotal.getHisFanli() != null) {
            return fanliTotal.getHisFanli();
        }
        return 0f;
    }

    @Override
    @CacheData(interval = 3600)
    public List<Fanli> getHisFanliListByTradeId(String tradeId) {

        List<Fanli> list = new ArrayList<Fanli>();
        // The helper returns the names of the tables that hold the trade, each followed by a
        // comma, such as "t1,t3,". When no table matches it returns an empty string, and then no
        // row query runs.
        String tableStr = this.queryFanliTableByTradeIdId(tradeId);
        if (!StringUtils.isEmpty(tableStr)) {
            // split drops the trailing empty piece after the last comma. The per-name emptiness
            // check skips any blank piece that is left.
            String[] tableArray = tableStr.split(",");
            for (int i = 0; i < tableArray.length; i++) {
                String tableName = tableArray[i];
                if (!StringUtils.isEmpty(tableName)) {
                    list.addAll(this.getHisFanliListByTradeIdAndTableName(tradeId, tableName));
                }
            }
        }
        // Rows are appended one table at a time, so sorting by Fanli's natural order gives one
        // ordering across all tables.
        Collections.sort(list);
        return list;
    }

    @Override
    @CacheData(interval = 3600)
    public List<Fanli> getHisFanliListByUserId(long userId) {
        List<Fanli> list = new ArrayList<Fanli>();
        String tableStr = this.queryFanliTableByUserId(userId);
        // A blank table string means no listed table has rows for this user, so an empty list is
        // returned without further queries.
        if (org.apache.commons.lang.StringUtils.isBlank(tableStr)) {
            return list;
        }

        String tableArray[] = tableStr.split(",");
        for (int i = 0; i < tableArray.length; i++) {
            String tableName = tableArray[i];
            list.addAll(this.getHisFanliListByUserIdAndTableName(userId, tableName));
        }
        Collections.sort(list);
        return list;
    }

    @Override
    public List<Fanli> getHisFanliListByUserId(Map<String, Object> map) {
        List<Fanli> list = new ArrayList<Fanli>();
        if (map == null || map.get("userId") == null) {
            return list;
        }
        String userIdStr = map.get("userId").toString();
        // Once userId is present, start and end must be in the map too. end is read as the page
        // size, not as an end index.
        String startStr = map.get("start").toString();
        String endStr = map.get("end").toString();
        int start = Integer.parseInt(startStr);
        int pageSize = Integer.parseInt(endStr);
        Long userId = Long.valueOf(userIdStr);
        // The call goes through the current Spring proxy instead of this, so advice that the proxy
        // applies to queryFanliSimpleListByUserId runs; a plain self-call would skip it.
        // AopContext.currentProxy throws if the proxy is not exposed.
        TradeDAO tradeDAO = (TradeDAO) AopContext.currentProxy();
        List<FanliSimple> simpleFanliList = tradeDAO.queryFanliSimpleListByUserId(userId);

        // For example, start 20 and end 10 over 25 simple rows give fromIndex 20 and toIndex 30.
        // toIndex is clamped to 25, so rows 20 to 24 are loaded. start 25 gives an empty sub-list,
        // and start 26 returns at once.
        int fromIndex = start;
        int toIndex = start + pageSize;
        if (fromIndex > simpleFanliList.size()) {
            return list;
        }
        if (toIndex >= simpleFanliList.size()) {
            toIndex = simpleFanliList.size();
        }
        invokeSimpleFanliList(list, simpleFanliList, fromIndex, toIndex);
        return list;
    }

    @Override
    public int countHisFanliListByUserId(long userId) {
        // Counts the same proxied list that the paged read walks through, so the total matches the
        // indexes that paging uses.
        TradeDAO tradeDAO = (TradeDAO) AopContext.currentProxy();
        List<FanliSimple> simpleFanliList = tradeDAO.queryFanliSimpleListByUserId(userId);
        return CollectionUtils.isEmpty(simpleFanliList) ? 0 : simpleFanliList.size();
    }

    /**
     * Runs one count query for each name in AllFanliTableUtil.allFanliTablesList, even for a user
     * with no history. Names with a count above zero are joined, each followed by a comma. If no
     * table matches, the result is an empty string.
     */
    private String queryFanliTableByUserId(long userId) {
        String tableName = "";
        List<String> list = AllFanliTableUtil.allFanliTablesList;
        HashMap<String, Object> queryMap = null;
        StringBuffer tableBuffer = new StringBuffer(128);
        for (int i = 0; i < list.size(); i++) {
            queryMap = new HashMap<String, Object>();
            tableName = list.get(i);
            queryMap.put("tableName", tableName);
            queryMap.put("userId", userId);
            int count = this.countHisFanliListByUserIdAndTableName(queryMap);
            if (count > 0) {
                tableBuffer.append(tableName).append(",");
            }
        }
        return tableBuffer.toString();
    }

    /**
     * Works the same way as queryFanliTableByUserId, but matches on the trade id.
     * getHisFanliListByTradeId splits its result.
     */
    private String queryFanliTableByTradeIdId(String tradeId) {
        String tableName = "";
        List<String> list = AllFanliTableUtil.allFanliTablesList;
        HashMap<String, Object> queryMap = null;
        StringBuffer tableBuffer = new StringBuffer(128);
        for (int i = 0; i < list.size(); i++) {
            queryMap = new HashMap<String, Object>();
            tableName = list.get(i);
            queryMap.put("tableName", tableName);
            queryMap.put("tradeId", tradeId);
            int count = this.countHisFanliListByTradeIdAndTableName(queryMap);
            if (count > 0) {
                tableBuffer.append(tableName).append(",");
            }
        }
        return tableBuffer.toString();
    }

    private int countHisFanliListByUserIdAndTableName(HashMap<String, Object> queryMap) {
        // Both count helpers use the core route and unbox the result, so the statement must return
        // a number for every table it is given.
        return (Integer) super.queryForObject("countHisFanliListByUserIdAndTableName", queryMap,
                DbRoute.getRoute("core"));
    }

    private int countHisFanliListByTradeIdAndTableName(HashMap<String, Object> queryMap) {
        return (Integer) super.queryForObject("countHisFanliListByTradeIdAndTableName", queryMap,
                DbRoute.getRoute("core"));
    }

    @SuppressWarnings("unchecked")
    private List<Fanli> getHisFanliListByUserIdAndTableName(long userId, String tableName) {
        HashMap<String, Object> queryMap = new HashMap<String, Object>();
        // Adds "core." unless the name already contains that text anywhere. For example, "t1"
        // becomes "core.t1" and "core.t1" stays as it is, so the statement always gets a qualified
        // name.
        if (tableName.indexOf("core.") < 0) {
            tableName = "core." + tableName;
        }
        queryMap.put("tableName", tableName);
        queryMap.put("userId", userId);
        return super.queryForList("getHisFanliListByUserIdAndTableName", queryMap,
                DbRoute.getRoute("core"));
    }

    @SuppressWarnings("unchecked")
    private List<Fanli> getHisFanliListByTradeIdAndTableName(String tradeId, String tableName) {
        HashMap<String, Object> queryMap = new HashMap<String, Object>();
        if (tableName.indexOf("core.") < 0) {
            tableName = "core." + tableName;
        }
        queryMap.put("tableName", tableName);
        queryMap.put("tradeId", tradeId);
        return super.queryForList("getHisFanliListByTradeIdAndTableName", queryMap,
                DbRoute.getRoute("core"));
    }

    @SuppressWarnings("unchecked")
    private List<Fanli> getHisFanliListByFanliIds(String idArray, String tableName) {
        HashMap<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tableName", tableName);
        queryMap.put("idArray", idArray);
        // Only names that start with "core." go through the core route. Any other name from a
        // FanliSimple entry runs on the default template.
        if (tableName != null && tableName.startsWith("core.")) {
            return super.queryForList("getHisFanliListByFanliIds", queryMap,
                    DbRoute.getRoute("core"));
        }
        return super.queryForList("getHisFanliListByFanliIds", queryMap);
    }

    @Override
    @CacheData
    public List<FanliSimple> queryFanliSimpleListByUserId(long userId) {
        // Builds one list of simple entries from the default table plus every listed table.
        // getHisFanliListByUserId(Map) later turns this list back into full rows, table by table.
        List<FanliSimple> fanliSimpleList = new ArrayList<FanliSimple>();
        HashMap<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("userId", userId);
        // The first query is bounded by a tradeTime value from
        // Tf8DateUtils.getAfterOrBeforeDayDate(-90). The per-table queries that follow are
        // filtered by userId alone.
        queryMap.put("tradeTime", Tf8DateUtils.getAfterOrBeforeDayDate(-90));
        List<FanliSimple> subListMmsFanli = Tf8CollectionUtils.switchList(super.queryForList(
                "getAllStatusFanliListByUserIdAndBeforeTime", queryMap));
        if (subListMmsFanli != null && subListMmsFanli.size() > 0) {
            fanliSimpleList.addAll(subListMmsFanli);
        }

        String tableName = "";
        List<String> list = AllFanliTableUtil.allFanliTablesList;
        for (int i = 0; i < list.size(); i++) {
            queryMap = new HashMap<String, Object>();
            tableName = list.get(i);
            queryMap.put("tableName", tableName);
            queryMap.put("userId", userId);
            // Each table gets a fresh map, so the tradeTime key from the first query never reaches
            // the per-table statement.
            List<FanliSimple> subList = this.getSimpleFanliListByUserIdAndTableName(queryMap);
            if (subList != null && subList.size() > 0) {
                fanliSimpleList.addAll(subList);
            }
        }
        // Sorting fixes one order across all sources, and the paged read indexes into that order.
        // Page boundaries therefore depend on how FanliSimple compares its entries.
        Collections.sort(fanliSimpleList);
        return fanliSimpleList;
    }

    @SuppressWarnings("unchecked")
    private List<FanliSimple> getSimpleFanliListByUserIdAndTableName(HashMap<String, Object> queryMap) {
        return (List<FanliSimple>) super.queryForList("getSimpleFanliListByUserIdAndTableName",
                queryMap, DbRoute.getRoute("core"));
    }

    private void invokeSimpleFanliList(List<Fanli> list, List<FanliSimple> simpleFanliList,
            int fromIndex, int toIndex) {
        // A null or empty list leaves the output untouched and skips subList, which would
        // otherwise be called on nothing.
        if (simpleFanliList == null || simpleFanliList.size() == 0) {
            return;
        }
        // subList returns a view over the given range. The caller must keep fromIndex and toIndex
        // within the list size, which getHisFanliListByUserId(Map) does by clamping.
        List<FanliSimple> subList = simpleFanliList.subList(fromIndex, toIndex);
        FanliSimple fanliSimple = null;
        // Groups the page's ids by table name. For example, id 5 in T1, id 7 in T2 and id 9 in T1
        // give T1 -> [5, 9] and T2 -> [7].
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        List<String> idList = null;
        for (int i = 0; i < subList.size(); i++) {
            fanliSimple = subList.get(i);
            String fanliId = fanliSimple.getId() + "";
            String tableName = fanliSimple.getTableName();
            if (map.containsKey(tableName)) {
                List<String> idStrList = map.get(tableName);
                idStrList.add(fanliId);
                map.put(tableName, idStrList);
            } else {
                idList = new ArrayList<String>();
                idList.add(fanliId);
                map.put(tableName, idList);
            }
        }

        // Runs one id-list query per table instead of one per row. HashMap iteration order is
        // unspecified, so the merged rows are sorted afterwards.
        Set<Entry<String, List<String>>> set = map.entrySet();
        Iterator<Entry<String, List<String>>> iter = set.iterator();
        while (iter.hasNext()) {
            Entry<String, List<String>> entry = iter.next();
            String tableName = entry.getKey();
            List<String> fanliIdList = entry.getValue();
            StringBuffer buffer = new StringBuffer(128);
            for (String fanliId : fanliIdList) {
                buffer.append(fanliId).append(",");
            }
            // Removes the trailing comma, so "5,9," becomes "5,9". Every group was created with at
            // least one id, so the buffer is never empty here.
            if (buffer.length() > 1 && buffer.toString().endsWith(",")) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            List<Fanli> fanliList = this.getHisFanliListByFanliIds(buffer.toString(), tableName);
            list.addAll(fanliList);
        }
        // Sorts the whole output list, including any rows it already held when the method was
        // called.
        Collections.sort(list);
        return;
    }

    @Override
    public int getNewAndFanliUsersCountById(long userId) throws ManagerException {
        return (Integer) getSqlMapClientTemplate().queryForObject("getNewAndFanliUsersCountById",
                Long.valueOf(userId));
    }

    @Override
    public Fanli getFanliById(long fanliId) {
        return (Fanli) getSqlMapClientTemplate().queryForObject("getFanliById",
                Long.valueOf(fanliId));
    }

    @Override
    public FanliRank getFanliRankByFanliSum(Integer fanliSum) {
        return (FanliRank) getSqlMapClientTemplate().queryForObject("getFanliRankByFanliSum",
                fanliSum);
    }

    @Override
    public Float getLastOneMonthTradePriceAmountByUserId(long userId) {
        return (Float) getSqlMapClientTemplate().queryForObject(
                "getLastOneMonthTradePriceAmountByUserId", userId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fanli> queryFanliListWithOuterCodeAndWithoutUserId(Date startTime, int number,
            long lastFanliId) {
        // The map is sized for its three entries with a load factor of 1, so it never resizes. The
        // same pattern recurs in the methods below.
        Map<String, Object> params = new HashMap<String, Object>(3, 1.0f);
        params.put("startTime", startTime);
        params.put("number", number);
        // The method only adds lastFanliId when it is positive. A first call can pass 0, and the
        // statement then gets no lastFanliId key at all.
        if (lastFanliId > 0) {
            params.put("lastFanliId", lastFanliId);
        }
        return getSqlMapClientTemplate().queryForList("queryFanliListWithOuterCodeAndWithoutUserId",
                params);
    }

    @Override
    public void updateFanliUserInfoByFanliId(long fanliId, long userId, String userNick,
            String alipay) {
        Map<String, Object> params = new HashMap<String, Object>(4, 1.0F);
        params.put("fanliId", fanliId);
        params.put("userId", userId);
        params.put("userNick", userNick);
        params.put("alipay", alipay);
        getSqlMapClientTemplate().update("updateFanliUserInfoByFanliId", params);
    }

    @Override
    public Fanli queryFanliByOuterCodeAndUserId(String outercode, long userId) {
        Map<String, Object> map = new HashMap<String, Object>(2, 1.0F);
        map.put("outerCode", outercode);
        map.put("userId", userId);
        return (Fanli) getSqlMapClientTemplate().queryForObject("queryFanliByOuterCodeAndUserId",
                map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fanli> queryFanliWithMnotLoginOuterCodeAndWithoutUserId(Date thisDay) {
        return getSqlMapClientTemplate().queryForList(
                "queryFanliWithMnotLoginOuterCodeAndWithoutUserId", thisDay);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fanli> queryFanliListByOperationDate(Date operationDate, int begin, int size) {
        Map<String, Object> map = new HashMap<String, Object>(3, 1.0F);
        map.put("operationDate", operationDate);
        map.put("begin", begin);
        map.put("size", size);
        return getSqlMapClientTemplate().queryForList("queryFanliListByOperationDate", map);
    }

    @Override
    public void updateFanliAlipayInSomeStatus(long userId, String alipay) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("userAlipay", alipay);
        super.getSqlMapClientTemplate().update("updateFanliAlipayInSomeStatus", params);
    }

    @Override
    public Fanli getLatestFanliByUserId(long userId) {
        return (Fanli) getSqlMapClientTemplate().queryForObject("getLatestFanliByUserId", userId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fanli> queryFanliListBetweenTimes(long userId, Date startTime, Date endTime) {
        Map<String, Object> map = new HashMap<String, Object>(3, 1.0f);
        map.put("userId", userId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return super.getSqlMapClientTemplate().queryForList("queryFanliListBetweenTimes", map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<FanliForSale> getUserSucessFanliListByUserIdAndTime(Map<String, Object> map) {
        return super.getSqlMapClientTemplate().queryForList("getUserSuccessFanliListByUserIdAndTime", map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<FanliForSale> getUserSuccessFanliListByCreated(Map<String, Object> map) {
        return super.getSqlMapClientTemplate().queryForList("getUserSuccessFanliListByCreated", map);
    }

    @Override
    public Integer getUserSuccessFanliCountByCreated(Map<String, Object> map) {
        return (Integer) getSqlMapClientTemplate().queryForObject("getUserSuccessFanliCountByCreated", map);
    }

    @Override
    public void updateStatusAndVisible(Fanli fanli) {
        getSqlMapClientTemplate().update("updateStatusAndVisible", fanli);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<FanliAdj> getFanliAdjListByTradeIdAndType(Long tradeId, int adjType) {
        Map<String, Object> params = new HashMap<String, Object>(2, 1.0f);
        params.put("tradeId", tradeId);
        params.put("adjType", adjType);
        return getSqlMapClientTemplate().queryForList("getFanliAdjListByTradeIdAndType", params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fanli> getFanliListByItemIdInDuration(long itemId, Date start, Date end) {
        Map<String, Object> params = new HashMap<String, Object>(3, 1.0f);
        params.put("itemId", itemId);
        params.put("start", start);
        params.put("end", end);
        return getSqlMapClientTemplate().queryForList("getFanliListByItemIdInDuration", params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<FanliAdj> getFanliAdjBuqiListByUserId(Long userId) {
        return getSqlMapClientTemplate().queryForList("getFanliAdjBuqiListByUserId", userId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<FanliRank> queryAllFanliRankBySumSortDesc() {
        return getSqlMapClientTemplate().queryForList("queryAllFanliRank");
    }

    @Override
    public int updateFromReport(Fanli fanli) {
        // Goes through the BaseDao update helper and returns the number of rows it reports, so 0
        // means nothing matched the parent and item of the given fanli.
        return update("updateFanliByParentIdAndItemId", fanli);
    }

    @Override
    public int updateFromReportByTradeId(Fanli fanli) {
        return update("updateFanliByTradeId", fanli);
    }

    @Override
    public Fanli getFanliByFanliId(long fanliId) {
        return (Fanli) queryForObject("getFanliByFanliId", fanliId);
    }

    @Override
    public Integer getSaleMarketInfoCount(Map<String, Object> map) {
        return (Integer) getSqlMapClientTemplate().queryForObject("getSaleMarketInfoCount", map);
    }

    @Override
    public void updateFanliStatusByStatusAndDayNum(long newStatus, long oldStatus, int dayNum) {
        Map<String, Object> param = new HashMap<String, Object>(3, 1.0f);
        param.put("newStatus", newStatus);
        param.put("oldStatus", oldStatus);
        param.put("dayNum", dayNum);
        // The affected row count from this bulk status change is dropped, so callers cannot tell
        // how many rows moved from oldStatus to newStatus.
        update("updateFanliStatusByStatusAndDayNum", param);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fanli> queryFanliPageByStatus(long status, long fanliId, long pageSize) {
        Map<String, Object> params = new HashMap<String, Object>(3, 1.0f);
        params.put("status", status);
        params.put("fanliId", fanliId);
        params.put("pageSize", pageSize);
        // Passes the last fanli id seen and a page size, so the caller can page by id through the
        // rows with the given status.
        return queryForList("queryFanliPageByStatus", params);
    }

    @Override
    public void updateFanliAmountForSaleMarketRoute(long fanliId, double newAmount, long newPoint,
            float adjAmount) {
        Map<String, Object> params = new HashMap<String, Object>(5, 1.0f);
        params.put("fanliId", fanliId);
        params.put("newAmount", newAmount);
        params.put("newPoint", newPoint);
        params.put("adjAmount", adjAmount);
        update("updateFanliAmountForSaleMarketRoute", params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Fanli> getFanliByCondition(Map<String, Object> param) {
        return queryForList("getFanliByCondition", param);
    }

    @Override
    public Integer countFanliByCondition(Map<String, Object> param) {
        return (Integer) getSqlMapClientTemplate().queryForObject("countFanliByCondition", param);
    }

    @Override
    public Fanli getHisFanliByUserIdAndFanliId(long userId, long fanliId, String tableName) {
        HashMap<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tableName", tableName);
        queryMap.put("userId", userId);
        queryMap.put("fanliId", fanliId);
        // Uses the table name exactly as given, with no "core." prefix added, and runs without a
        // route, unlike the other per-table history reads above.
        return (Fanli) queryForObject("getHisFanliByUserIdAndFanliId", queryMap);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Long> getUserIdListByTableName(String tableName, long userId, int size) {

        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tableName", tableName);
        queryMap.put("userId", userId);
        queryMap.put("size", size);
        return queryForList("getUserIdListByTableName", queryMap);
    }

    @Override
    public List<FanliRealPay> getFanliPayListByUserIdAndTableName(List<String> tableNames,
            long userId) {
        // Queries each table the caller names on the default template and concatenates the results
        // in the order of the tables. An empty name list, or tables with no rows, give an empty
        // list.
        List<FanliRealPay> fanliRealPayList = new ArrayList<FanliRealPay>();
        for (String tableName : tableNames) {
            Map<String, Object> queryMap = new HashMap<String, Object>();
            queryMap.put("tableName", tableName);
            queryMap.put("userId", userId);
            List<FanliRealPay> subList = this.getFanliPayListByUserIdAndTableName(queryMap);
            if (subList != null && subList.size() > 0) {
                fanliRealPayList.addAll(subList);
            }
        }
        return fanliRealPayList;
    }

    @SuppressWarnings("unchecked")
    private List<FanliRealPay> getFanliPayListByUserIdAndTableName(Map<String, Object> queryMap) {
        return getSqlMapClientTemplate().queryForList("getFanliPayListByUserIdAndTableName",
                queryMap);
    }

    /**
     * 判断用户是否存在风控订单。
     * @param userId
     * @return
     */
    @Override
    public boolean existRiskControlOrder(long userId) {
        Integer count = (Integer) queryForObject("existRiskControlOrder", userId);
        // A null count from the statement counts as no order, and any positive count makes the
        // result true.
        return count == null ? false : count > 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public UserTbFanliCount getTbFanliCountForCalcLevel(long userId, Date calcDateEnd) {
        List<String> hisTableList = AllFanliTableUtil.allFanliTablesList;
        //设置开始时间，用户等级计算需要一个开始时间，目前是统计计算时间的前一年的这个时间。
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calcDateEnd);
        calendar.add(Calendar.YEAR, -1);
        Date calcDateBegin = calendar.getTime();

        // The begin month becomes an integer in yyyyMM form. Because the year digits lead, these
        // integers sort in calendar order: the twelfth month of one year is below the first month
        // of the next.
        int calcDateBeginInt = Integer.valueOf(new SimpleDateFormat("yyyyMM").format(calcDateBegin));
        List<String> tableList = new ArrayList<String>();
        // The mms.mms_fanli table is queried whatever the date window is; only the listed tables
        // are filtered by month.
        tableList.add("mms.mms_fanli");
        //只取开始时间那个月及之后的表，用来计算用户等级
        for (String tableName : hisTableList) {
            // Each listed name must have a six-digit yyyyMM suffix starting at index 11, or
            // parsing throws NumberFormatException. A table whose suffix equals the begin month's
            // value is kept, and the table for the month before it is skipped.
            int tableNameInt = Integer.valueOf(tableName.substring(11));
            if (tableNameInt >= calcDateBeginInt) {
                tableList.add(tableName);
            }
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("calcDateBegin", calcDateBegin);
        params.put("calcDateEnd", calcDateEnd);

        List<UserTbFanliCount> countList = new ArrayList<UserTbFanliCount>();
        for (String tableName : tableList) {
            // The same map is reused and only tableName is overwritten on each pass. This works
            // because each query finishes before the next put.
            params.put("tableName", tableName);
            UserTbFanliCount c = null;
            // Names that start with "core" use the core route, while mms.mms_fanli runs on the
            // default BaseDao path.
            if (tableName.startsWith("core")) {
                c = (UserTbFanliCount) super.queryForObject("getTbFanliCountForCalcLevel", params,
                        DbRoute.getRoute("core"));
            } else {
                c = (UserTbFanliCount) super.queryForObject("getTbFanliCountForCalcLevel", params);
            }
            // A table with no matching result gives null and adds nothing to the sum.
            if (c != null) {
                countList.add(c);
            }
        }
        //最后汇总，统计每次月表查询的结果。
        UserTbFanliCount total = new UserTbFanliCount();
        // Every total starts at zero and userId is set up front, so a user with no rows still gets
        // a complete object with zero amounts and a zero trade count.
        total.setCommissionAmount(0d);
        total.setFanliAmount(0d);
        total.setRealPayFeeAmount(0d);
        total.setTradeCount(0);
        total.setUserId(userId);
        if (!countList.isEmpty()) {
            for (UserTbFanliCount utc : countList) {
                // Null fields in a per-table result count as zero, so one table with a missing
                // column does not break the sum.
                total.setCommissionAmount(total.getCommissionAmount()
                        + (utc.getCommissionAmount() == null ? 0 : utc.getCommissionAmount()));
                total.setFanliAmount(total.getFanliAmount()
                        + (utc.getFanliAmount() == null ? 0 : utc.getFanliAmount()));
                total.setRealPayFeeAmount(total.getRealPayFeeAmount()
                        + (utc.getRealPayFeeAmount() == null ? 0 : utc.getRealPayFeeAmount()));
                total.setTradeCount(total.getTradeCount()
                        + (utc.getTradeCount() == null ? 0 : utc.getTradeCount()));
            }
            return total;
        } else {
            return total;
        }
    }
}
