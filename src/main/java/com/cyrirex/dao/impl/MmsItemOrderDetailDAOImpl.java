/*
 * Reads item order detail rows, always routing through the DB_MISC database, by order number, by
 * status and order number, by item and activity window, and by item and time range. The two
 * order-number queries pass their rows through a de-duplication step. That step keeps the first of
 * any rows that are equal by equals() and also share an order creation time, preserving the
 * query's order. Count queries return the value from queryForCount directly, while the
 * one-yuan-purchase check turns its count into a boolean.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MmsItemOrderDetailDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;

public class MmsItemOrderDetailDAOImpl extends BaseDao implements MmsItemOrderDetailDAO {

    @Override
    public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByOrderNo(String orderNo) {
        // The query result is de-duplicated before it is returned; see
        // distinctItemOrderDetailList.
        return distinctItemOrderDetailList(queryForList("queryMmsItemOrderDetailListByOrderNo", orderNo,
                DbRoute.AllDbRoute.DB_MISC));
    }

    @Override
    public MmsItemOrderDetail getLastMmsItemOrderDetail() {
        // This query takes no parameters, only the DB_MISC route.
        return (MmsItemOrderDetail) super.queryForObject("getLastMmsItemOrderDetail", DbRoute.AllDbRoute.DB_MISC);
    }

    @Override
    public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByStatusAndOrderNo(String orderStatus,
            String orderNo) {
        Map<String, Object> params = new HashMap<String, Object>(2);
        params.put("orderStatus", orderStatus);
        params.put("orderNo", orderNo);
        return distinctItemOrderDetailList(queryForList("queryMmsItemOrderDetailListByStatusAndOrderNo", params,
                DbRoute.AllDbRoute.DB_MISC));
    }

    /**
     * A null or empty list is returned as the same instance, so null stays null. Otherwise each
     * row is kept only if no row already kept matches it, which costs O(n²) comparisons. For
     * example, rows A at t1, A' at t1 and A'' at t2, with all three equal by equals(), yield A and
     * A''.
     */
    private List<MmsItemOrderDetail> distinctItemOrderDetailList(List<MmsItemOrderDetail> itemOrderDetailList) {
        if (CollectionUtils.isEmpty(itemOrderDetailList)) {
            return itemOrderDetailList;
        }
        List<MmsItemOrderDetail> results = new ArrayList<>(itemOrderDetailList.size());
        for (MmsItemOrderDetail mmsItemOrderDetail : itemOrderDetailList) {
            if (contains(results, mmsItemOrderDetail)) {
                continue;
            }
            results.add(mmsItemOrderDetail);
        }
        return results;
    }

    /**
     * Two rows count as the same only when equals() holds and their order creation times also
     * match. ObjectUtils.equals treats two null times as equal and a null time as different from a
     * set one.
     */
    private boolean contains(List<MmsItemOrderDetail> orderDetailList, MmsItemOrderDetail orderDetail) {
        for (MmsItemOrderDetail mmsItemOrderDetail : orderDetailList) {
            if (mmsItemOrderDetail.equals(orderDetail)) {
                if (ObjectUtils.equals(mmsItemOrderDetail.getOrderCreateTime(), orderDetail.getOrderCreateTime())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByActivityInfo(Long itemID, Date activityStartTime,
                                                                              Date activityEndTime, Date buyBtnClickTime) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("itemID", itemID);
        params.put("activityStartTime", activityStartTime);
        params.put("activityEndTime", activityEndTime);
        params.put("buyBtnClickTime", buyBtnClickTime);
        // Unlike the order-number queries, this result is returned without de-duplication.
        return super.queryForList("queryMmsItemOrderDetailListByActivityInfo", params,
                DbRoute.AllDbRoute.DB_MISC);
    }

    @Override
    public int countMmsItemOrderDetailByItemId(long itemId, Date startTime, Date endTime) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("itemId", itemId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The value from queryForCount is returned as-is as an int.
        return super.queryForCount("countMmsItemOrderDetailByItemId", params, DbRoute.AllDbRoute.DB_MISC);
    }

    @Override
    public MmsItemOrderDetail queryLastestMmsItemOrderDetailSinceTime(long itemId, Date sinceTime) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("itemId", itemId);
        params.put("sinceTime", sinceTime);
        return (MmsItemOrderDetail) super.queryForObject("queryLastestMmsItemOrderDetailSinceTime", params,
                DbRoute.AllDbRoute.DB_MISC);
    }

    @Override
    public boolean existMmsItemOrderDetailListForYiYuanGou(Long itemID, Date activityStartTime, Date activityEndTime,
                                                           Date buyBtnClickTime, String orderSuffix) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("itemID", itemID);
        params.put("activityStartTime", activityStartTime);
        params.put("activityEndTime", activityEndTime);
        params.put("buyBtnClickTime", buyBtnClickTime);
        // orderSuffix is the only filter beyond those used by
        // queryMmsItemOrderDetailListByActivityInfo, and it sends the query to a separate count
        // statement.
        params.put("orderSuffix", orderSuffix);
        Integer count = super.queryForCount("existMmsItemOrderDetailListForYiYuanGou", params,
                DbRoute.AllDbRoute.DB_MISC);
        // True when the count is 1 or more; a count of 0, or null, gives false.
        return (count != null && count.intValue() > 0);
    }

    @Override
    public List<MmsItemOrderDetail> queryMmsItemOrderDetailByItemIdAndOrderSuffix(Long itemId, String orderSuffix) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        // The orderSuffix argument is stored under the key orderNo, so the statement reads it by
        // that name.
        params.put("orderNo", orderSuffix);
        return super.queryForList("queryMmsItemOrderDetailByItemIdAndOrderSuffix", params,
                DbRoute.AllDbRoute.DB_MISC);
    }

    @Override
    public int queryItemOrderCountByItemIdWithinTime(long itemId, Date start, Date end) {
        Map<String, Object> param = new HashMap<>(8);
        param.put("itemId", itemId);
        param.put("startTime", start);
        param.put("endTime", end);
        // The parameter keys match countMmsItemOrderDetailByItemId, but a different statement id
        // is used.
        return queryForCount("queryItemOrderCountByItemIdWithinTime", param, DbRoute.AllDbRoute.DB_MISC);
    }

}
