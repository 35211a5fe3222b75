/*
 * Saves, updates, deletes and searches seller item records and seller-level results by passing
 * entities or condition maps to named statements. Writes use the inherited insert, update and
 * delete helpers, and the updates and the delete return changed-row counts. The list queries cast
 * the untyped results to the declared element type, so each statement must map its rows to that
 * type.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TaokeSellerItemDAO;
import com.cyrirex.domain.TaokeSellerItem;
import com.cyrirex.manager.ManagerException;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TaokeSellerItemDAOImpl extends BaseDao implements TaokeSellerItemDAO {

    @Override
    public void saveTaokeSellerItem(TaokeSellerItem taokeSellerItem) {
        insert("saveTaokeSellerItem", taokeSellerItem);

    }

    @Override
    public int updateTaokeSellerItem(TaokeSellerItem taokeSellerItem) {
        return update("updateTaokeSellerItem", taokeSellerItem);
    }

    @Override
    public List<TaokeSellerItem> getTaokeSellerItemByCondition(Map<String, Object> param) {
        // The condition map goes straight to the statement; its keys must match the statement's
        // parameter names.
        return (List<TaokeSellerItem>) super.queryForList("getTaokeSellerItemByCondition", param);
    }

    @Override
    public int countTaokeSellerItemsByCondition(Map<String, Object> param) throws ManagerException {
        // The count is unboxed from Integer, so the statement must return a number.
        return (Integer) super.queryForObject("countTaokeSellerItemByCondition", param);
    }

    @Override
    public int deleteTaokeSellerItemByItemId(long itemId) {
        // Deletes by item ID, not by the record's own id, and returns how many rows were removed.
        return delete("deleteTaokeSellerItemByItemId", itemId);
    }

    @Override
    public TaokeSellerItem getTaokeSellerItemById(long id) {
        return (TaokeSellerItem) super.queryForObject("getTaokeSellerItemById", id);
    }

    @Override
    public int updateTaokeSellerItemById(TaokeSellerItem taokeSellerItem) {
        // Differs from updateTaokeSellerItem only in the statement it runs; which columns each
        // matches on is set by those statements.
        return update("updateTaokeSellerItemById", taokeSellerItem);
    }

    @Override
    public int countSellerByCondition(Map<String, Object> map) throws ManagerException {
        return (Integer) super.queryForObject("countSellerByCondition", map);
    }

    @Override
    public List<TaokeSellerItem> getSellerItemByCondition(Map<String, Object> map) {
        return (List<TaokeSellerItem>) super.queryForList("getSellerItemByCondition", map);
    }

    @Override
    public List<TaokeSellerItem> getSellerItemBySellerNick(Map<String, Object> map) {
        return (List<TaokeSellerItem>) super.queryForList("getSellerItemBySellerNick", map);
    }

    /**
     * startTime is the only input passed, so the window the statement covers starts at the time
     * the caller gives.
     */
    @Override
    public List<String> getSellerNickBySaleItemInSevenDay(Date startTime) {
        return queryForList("getItemsSalesInSevenDays", startTime);
    }
}
