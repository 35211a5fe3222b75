/*
 * Reads and edits activity records and their page groups through BaseDao helpers. An activity is
 * found by its act id, and its page groups by the activity's own id. Page groups are added,
 * updated or deleted one at a time. Inserts return the insert result cast to Long, and updates and
 * deletes return the int that BaseDao gives back.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ToptenActDAO;
import com.cyrirex.domain.activity.ToptenAct;
import com.cyrirex.domain.activity.ToptenActPageGroup;

import java.util.List;

public class ToptenActDAOImpl extends BaseDao implements ToptenActDAO {

	@Override
	public ToptenAct getToptenActByActId(long actId) {
		return (ToptenAct)queryForObject("getToptenActByActId", actId);
	}

	@Override
	public List<ToptenActPageGroup> getToptenActPageGroupList(long toptenActId) {
		// Takes the activity's own id, not the act id that getToptenActByActId uses.
		return queryForList("getToptenActPageGroupListByToptenActId", toptenActId);
	}

	@Override
	public long addToptenAct(ToptenAct toptenAct) {
		// A null insert result throws NullPointerException when the Long is unboxed to long; the
		// same holds for addToptenActPageGroup.
		return (Long)insert("addToptenAct", toptenAct);
	}

	@Override
	public int updateToptenAct(ToptenAct toptenAct) {
		return update("updateToptenAct", toptenAct);
	}

	@Override
	public long addToptenActPageGroup(ToptenActPageGroup toptenActPageGroup) {
		return (Long)insert("addToptenActPageGroup", toptenActPageGroup);
	}

	@Override
	public int updateToptenActPageGroup(ToptenActPageGroup toptenActPageGroup) {
		return update("updateToptenActPageGroup", toptenActPageGroup);
	}

	@Override
	public int deleteToptenActPageGroupById(long pageGroupId) {
		return delete("deleteToptenActPageGroupById", pageGroupId);
	}

}
