/*
 * Stores and reads item alarm records through BaseDao's helper methods. Three overload pairs page
 * and count alarms by a type code, optionally narrowed by approver or by item id. Each pair shares
 * the statements selectItemAlarmInfo and countItemAlarmInfo and differs only in which extra key
 * its map carries.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ItemAlarmInfoDAO;
import com.cyrirex.domain.alarm.ItemAlarmInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemAlarmInfoDAOImpl extends BaseDao implements ItemAlarmInfoDAO {

    /**
     * Returns what the insert yields, cast to Integer without unboxing, so a null result passes
     * through as null.
     */
    public Integer insertItemAlarmInfo(ItemAlarmInfo itemAlarmInfo) {
        return (Integer) super.insert("insertItemAlarmInfo", itemAlarmInfo);
    }

    /**
     * Finds the alarm for an item on the given day; how the day is matched is left to the
     * statement.
     */
    public ItemAlarmInfo selectSameDayAlarmInfo(Long mmsItemId, Date day) {
        Map<String, Object> params = new HashMap<String, Object>(2, 1f);
        params.put("mmsItemId", mmsItemId);
        params.put("day", day);
        return (ItemAlarmInfo) super.queryForObject("selectSameDayAlarmInfo", params);
    }

    public void updateItemAlarmInfo(ItemAlarmInfo alarmInfo) {
        super.update("updateItemAlarmInfo", alarmInfo);
    }

    public ItemAlarmInfo selectAlarmInfoById(long id) {
        // Boxes the primitive id to Long before passing it as the parameter.
        return (ItemAlarmInfo) super.queryForObject("selectAlarmInfoById", Long.valueOf(id));
    }

    /**
     * start and size go to the statement as given, with no page arithmetic here, and the
     * approveStatus argument is stored under the key type.
     */
    public List<ItemAlarmInfo> selectItemAlarmInfoByType(int approveStatus, int start, int size){
        Map<String, Object> params = new HashMap<String, Object>(2, 1f);
        params.put("type", approveStatus);
        params.put("start", start);
        params.put("size", size);
        return super.queryForList("selectItemAlarmInfo", params);
    }

    public int countItemAlarmInfoByType(int approveStatus){
        Map<String, Object> params = new HashMap<String, Object>(2, 1f);
        params.put("type", approveStatus);
        return (Integer) super.queryForObject("countItemAlarmInfo", params);
    }

    /**
     * Uses the same statement and paging as the plain overload, with approveBy added to the map;
     * the matching count overload adds the same key.
     */
    public List<ItemAlarmInfo> selectItemAlarmInfoByType(int approveStatus, String approveBy, int start, int size) {
        Map<String, Object> params = new HashMap<String, Object>(2, 1f);
        params.put("type", approveStatus);
        params.put("start", start);
        params.put("size", size);
        params.put("approveBy", approveBy);
        return super.queryForList("selectItemAlarmInfo", params);
    }

    public int countItemAlarmInfoByType(int alarmCode, String approveBy) {
        Map<String, Object> params = new HashMap<String, Object>(2, 1f);
        params.put("type", alarmCode);
        params.put("approveBy", approveBy);
        return (Integer) super.queryForObject("countItemAlarmInfo", params);
    }

    /**
     * Here the item id goes under the key itemId, and the alarm code, like approveStatus above,
     * goes under type.
     */
    public List<ItemAlarmInfo> selectItemAlarmInfoByType(int alarmCode, long mmsItemId, int start, int size) {
        Map<String, Object> params = new HashMap<String, Object>(2, 1f);
        params.put("type", alarmCode);
        params.put("start", start);
        params.put("size", size);
        params.put("itemId", mmsItemId);
        return super.queryForList("selectItemAlarmInfo", params);
    }

    public int countItemAlarmInfoByType(int alarmCode, long mmsItemId) {
        Map<String, Object> params = new HashMap<String, Object>(2, 1f);
        params.put("type", alarmCode);
        params.put("itemId", mmsItemId);
        return (Integer) super.queryForObject("countItemAlarmInfo", params);
    }
}
