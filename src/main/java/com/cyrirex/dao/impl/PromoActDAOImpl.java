/*
 * Persists promotion activities and their page groups through named SQL map statements. Activities
 * are fetched by their own id or by actId, inserted or updated. Page groups belong to an activity:
 * they are listed by promoActId, and can be added, updated, fetched or deleted by id.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PromoActDAO;
import com.cyrirex.domain.activity.PromoAct;
import com.cyrirex.domain.activity.PromoActPageGroup;

import java.util.List;

public class PromoActDAOImpl extends BaseDao implements PromoActDAO {
	@Override
	public PromoAct getPromoActById(long id) {
		return (PromoAct) getSqlMapClientTemplate().queryForObject(
				"getPromoActById", id);
	}

	@Override
	public PromoAct getPromoActByActId(Long actId) {
		return (PromoAct) getSqlMapClientTemplate().queryForObject(
				"getPromoActByActId", actId);
	}

	@Override
	public Long addPromoAct(PromoAct promoAct) {
		// Returns the key that the insert statement produces, cast to Long.
		return (Long) getSqlMapClientTemplate().insert("addPromoAct", promoAct);
	}

	@Override
	public void updatePromoAct(PromoAct promoAct) {
		getSqlMapClientTemplate().update("updatePromoAct", promoAct);
	}

	@Override
	public void addPromoActPageGroup(PromoActPageGroup promoActPageGroup) {
		insert("addPromoActPageGroup", promoActPageGroup);
			
	}

	@Override
	public int updatePromoActPageGroup(PromoActPageGroup promoActPageGroup) {
		// Passes on the row count that the update helper returns.
		return update("updatePromoActPageGroup", promoActPageGroup);
	}

	@Override
	public List<PromoActPageGroup> queryPromoActPageGroupList(
			long promoActId) {
		return queryForList("getPromoActPageGroupListByPromoActId",
				Long.valueOf(promoActId));
	}

	@Override
	public void deletePromoActPageGroupById(long id) {
		delete("deletePromoActPageGroupById", id);
		
	}

	@Override
	public PromoActPageGroup queryPromoActPageGroup(long groupId) {
		// The statement's name suggests a list, but its result is cast to a single group, so it
		// must match at most one row.
		return (PromoActPageGroup) queryForObject("getPromoActPageGroupListById",
				groupId);
	}



}
