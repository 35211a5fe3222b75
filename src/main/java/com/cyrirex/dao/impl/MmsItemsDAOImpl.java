/*
 * Reads item records for rebate decisions: whether an item matched the super-rebate query at an
 * order time, the item record for an item and time, items and brand-sale item ids listed up to an
 * end time, and items by id or id list. isSuperRebateItem runs its query once and, when nothing is
 * found for an order timed in hour 0, runs it a second time 12 hours later.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MmsItemsDAO;
import com.cyrirex.domain.ItemTF8;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MmsItemsDAOImpl extends BaseDao implements MmsItemsDAO {
    private Log log = LogFactory.getLog(MmsItemsDAOImpl.class);

    @Override
    public boolean isSuperRebateItem(long tbItemId, Date orderCreateTime) {

        boolean isSuperRebateOrder = false;
        Map<String, Object> map = new HashMap<String, Object>(2, 1.0f);
        map.put("tbItemId", tbItemId);
        map.put("orderCreateTime", orderCreateTime);
        // Any non-null result marks the order as super-rebate, whatever value the object holds.
        Object c = queryForObject("querySuperRebateCountWithItemId", map);

        if (c != null) {
            isSuperRebateOrder = true;
        } else {

            // orders placed at 12:00 may be recorded as 0:00; retry 12 hours later
            log.error("12点的订单被显示成0点的情况处理，itemId=" + tbItemId);
            // Only a non-null time whose hour is 0 gets a retry. For example, 00:15 is retried as
            // 12:15, while a miss at 01:00 returns false with no second query. getHours reads the
            // hour in the default time zone.
            if (null != orderCreateTime && 0 == orderCreateTime.getHours()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(orderCreateTime);
                calendar.add(Calendar.HOUR_OF_DAY, 12);
                // The same map is reused, so tbItemId stays in place and only orderCreateTime is
                // replaced by the shifted time.
                map.put("orderCreateTime", calendar.getTime());
                Object secondO = queryForObject("querySuperRebateCountWithItemId", map);
                if (secondO != null) {
                    isSuperRebateOrder = true;
                }
            }
        }
        return isSuperRebateOrder;
    }

    @Override
    public ItemTF8 getMmsItemByItemIdAndTime(long itemId, Date orderCreateTime) {

        Map<String, Object> map = new HashMap<String, Object>(2, 1.0f);
        map.put("tbItemId", itemId);
        map.put("orderCreateTime", orderCreateTime);
        // This is null when no item row matches the id and time.
        ItemTF8 itemTF8 = (ItemTF8) queryForObject("getMmsItemByItemIdAndTime", map);
        return itemTF8;
    }

    @Override
    public List<ItemTF8> getChaogaofanItemsByTime(Date endTime) {
        Map<String, Object> map = new HashMap<String, Object>(4, 1.0f);
        map.put("endTime", endTime);
        return queryForList("getChaogaofanItemsByTime", map);
    }

    @Override
    public List<ItemTF8> get99ItemsByTime(Date endTime) {
        Map<String, Object> map = new HashMap<String, Object>(4, 1.0f);
        map.put("endTime", endTime);
        return queryForList("get99ItemsByTime", map);
    }

    @Override
    public List<Long> getPinpaitItemIdsByPinpaitIdAndTime(long pinpaitId, Date endTime) {
        Map<String, Object> map = new HashMap<String, Object>(4, 1.0f);
        map.put("pinpaitId", pinpaitId);
        map.put("endTime", endTime);
        // The method name and the statement id differ in wording, so both have to be kept in step
        // with the SQL map when either is renamed.
        return queryForList("getPinpaitItemsByPinpaitIdAndTime", map);
    }

    @Override
    public ItemTF8 getMmsItemsById(long id) {
        return (ItemTF8) queryForObject("getMmsItemsById", id);
    }

    @Override
    public List<ItemTF8> getMmsItemsByIdList(List<Long> idList) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The id list is wrapped under the key idList so the statement can iterate over it by that
        // name.
        params.put("idList", idList);
        return queryForList("getMmsItemsByIdList", params);
    }

}
