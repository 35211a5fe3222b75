/*
 * Moves rebate adjustment rows through their statuses, syncs patch orders into the adjustment
 * table, copies adjustments into the rebate table and lists rows for point handling. The
 * no-argument statements act on whatever rows their SQL selects, so running one twice may touch
 * different rows if data changes in between.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BIDAO;
import com.cyrirex.dao.BaseDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BIDAOImpl extends BaseDao implements BIDAO {

    @Override
    public int countFanliAdjByStatus() {
        return (Integer) this.getSqlMapClientTemplate().queryForObject("countFanliAdjByStatus");
    }

    @Override
    public void syncPatchOrder2FanliAdjById(Map map) {
        this.getSqlMapClientTemplate().insert("syncPatchOrder2FanliAdjById", map);
    }

    @Override
    public void updatePatchOrderStatusById(Map map) {
        this.getSqlMapClientTemplate().update("updatePatchOrderStatusById", map);
    }

    @Override
    public void updatePatchOrderStatusByStatus(Map map) {
        this.getSqlMapClientTemplate().update("updatePatchOrderStatusByStatus", map);
    }

    /**
     * Bulk status change encoded in the statement id; no parameters are passed, so which rows
     * change is fixed in the SQL.
     */
    @Override
    public void updateFanliAdjStatus0to4() {
        this.getSqlMapClientTemplate().update("updateFanliAdjStatus0to4");
    }

    /**
     * Also parameterless; it acts only on rows already in the state the SQL selects, so its effect
     * depends on what earlier steps have changed.
     */
    @Override
    public void updateFanliAdjStatus4to2() {
        this.getSqlMapClientTemplate().update("updateFanliAdjStatus4to2");
    }

    @Override
    public List<Long> getFanli17AdjIdList() {
        return this.getSqlMapClientTemplate().queryForList("getFanli17AdjIdList");
    }

    @Override
    public void deleteFanliAdjById(Long id) {
        this.getSqlMapClientTemplate().delete("deleteFanliAdjById", id);
    }

    /**
     * A parameterless bulk insert; the set of rows copied is chosen entirely by the mapped SQL.
     */
    @Override
    public void insertFanliAdj2Fanli() {
        this.getSqlMapClientTemplate().insert("insertFanliAdj2Fanli");
    }
    
    /**
     * The id is stored under "adjId", not "id", so the update statement must read that key.
     */
    @Override
    public void updateFanliAdjStatusByAdjId(long id, int status){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("adjId", id);
        params.put("status", status);
        this.getSqlMapClientTemplate().update("updateFanliAdjStatusByAdjId", params);
    }
    
    @Override
    public List getFanliAdj2PointList(){
        return this.getSqlMapClientTemplate().queryForList("getFanliAdj2PointList");
    }
}
