/*
 * Stores iPad item click logs, lists the user ids that clicked an item at a given click time, and
 * deletes logs by click date.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.IpadItemClickLogDAO;
import com.cyrirex.domain.IpadItemClickLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class IpadItemClickLogDAOImpl extends BaseDao implements IpadItemClickLogDAO {
    public void saveIpadItemClickLog(IpadItemClickLog ipadItemClickLog) {
        getSqlMapClientTemplate().insert("saveIpadItemClickLog", ipadItemClickLog);
    }

    /**
     * Returns user ids as strings, one per matching row, with the item id and click time packed
     * into one map.
     */
    @SuppressWarnings("unchecked")
    public List<String> getUserIdsListByItemIdAndClickTime(long itemId, Date clickTime) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("itemId", itemId);
        map.put("clickTime", clickTime);
        return getSqlMapClientTemplate().queryForList("getUserIdsListByItemIdAndClickTime", map);
    }

    public void deleteByClickDate(Date clickDate) {
        getSqlMapClientTemplate().delete("deleteByClickDate", clickDate);
    }
}
