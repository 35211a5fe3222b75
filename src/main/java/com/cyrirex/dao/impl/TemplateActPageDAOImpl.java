/*
 * Reads and writes activity page templates and their groups by ID through named statements. The
 * add methods return the value the insert statement yields, cast to Long. The update methods
 * discard the changed-row count.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TemplateActPageDAO;
import com.cyrirex.domain.activity.TemplateActPage;
import com.cyrirex.domain.activity.TemplateActPageGroup;

import java.util.List;

public class TemplateActPageDAOImpl extends BaseDao implements TemplateActPageDAO {

    @Override
    public TemplateActPage getTemPlateActPageById(long id) {
        return (TemplateActPage) queryForObject("getTemPlateActPageById", id);
    }

    @Override
    public Long addTemPlateActPage(TemplateActPage obj) {
        // The cast means the insert statement must yield a Long or null.
        return (Long)getSqlMapClientTemplate().insert("addTemPlateActPage", obj);
    }

    @Override
    public void updateTemPlateActPage(TemplateActPage obj) {
        update("updateTemPlateActPage",obj);
    }

    @Override
    public TemplateActPageGroup getTemPlateActPageGroupById(long id) {
        return (TemplateActPageGroup)queryForObject("getTemPlateActPageGroupById",id);
    }

    @Override
    public List<TemplateActPageGroup> getTemPlateActPageGroupListByActPageId(long templateActPageId) {
        // Returns every group under the page ID as the statement lists them.
        return queryForList("getTemPlateActPageGroupListByActPageId",templateActPageId);
    }

    @Override
    public Long addTemPlateActPageGroup(TemplateActPageGroup obj) {
        return (Long) getSqlMapClientTemplate().insert("addTemPlateActPageGroup",obj);
    }

    @Override
    public void updateTemPlateActPageGroup(TemplateActPageGroup obj) {
        // No row count is returned, so a caller cannot tell here whether the group was found.
        update("updateTemPlateActPageGroup",obj);
    }
}
