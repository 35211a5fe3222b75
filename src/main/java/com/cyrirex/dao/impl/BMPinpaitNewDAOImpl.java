/*
 * Stores, reads, updates and pages BMPinpaitNew records through named SQL map statements inherited
 * from BaseDao. New ids come from the injected SequenceDAO, so setSequenceDAO must be called
 * before addBMPinpaitNew. Ids of zero or below count as absent: reads return null and writes do
 * nothing.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BMPinpaitNewDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SequenceDAO;
import com.cyrirex.domain.baoming.BMPinpaitNew;
import com.cyrirex.domain.baoming.BMPinpaitNewQueryParam;

import java.util.List;

public class BMPinpaitNewDAOImpl extends BaseDao implements BMPinpaitNewDAO {
    private SequenceDAO sequenceDAO;

    public void setSequenceDAO(SequenceDAO sequenceDAO) {
        this.sequenceDAO = sequenceDAO;
    }

    /**
     * Draws the id from the bm_pinpait_new sequence and sets it on the entity before the insert,
     * so the row, the caller's object and the return value all carry the same id.
     */
    public long addBMPinpaitNew(BMPinpaitNew bmPinpaitNew) {
        long id = sequenceDAO.next("bm_pinpait_new");
        bmPinpaitNew.setId(id);
        insert("addBMPinpaitNew", bmPinpaitNew);
        return id;
    }

    public BMPinpaitNew getBMPinpaitNew(long id) {
        if (id > 0) {
            return (BMPinpaitNew) getSqlMapClientTemplate().queryForObject("getBMPinpaitNew", id);
        }
        return null;
    }

    public void updateBMPinpaitNew(BMPinpaitNew bmPinpaitNew) {
        if (bmPinpaitNew != null && bmPinpaitNew.getId() > 0) {
            update("updateBMPinpaitNew", bmPinpaitNew);
        }
    }

    public void deleteBMPinpaitNew(long id) {
        if (id > 0) {
            update("deleteBMPinpaitNew", id);
        }
    }

    @SuppressWarnings("unchecked")
    public List<BMPinpaitNew> queryBMPinpaitNewListByParam(BMPinpaitNewQueryParam param) {
        // A null param, or one without a page, yields null rather than an empty list; the count
        // below needs only a non-null param.
        if (param == null || param.getPage() == null)
            return null;
        return getSqlMapClientTemplate().queryForList("queryBMPinpaitNewListByParam", param.toMap());
    }

    public int countBMPinpaitNewListByParam(BMPinpaitNewQueryParam param) {
        if (param == null)
            return 0;
        return super.queryForCount("countBMPinpaitNewListByParam", param.toMap());
    }
}
