/*
 * Handles persistence for praise activities, their pk mappings and users' praise records through
 * named statements. Praise lists are filtered by title, item id and approver, with paging keys
 * taken from a Pager's map, and a separate count uses the same three filters. The two save methods
 * that return long unbox the insert result, and countUserPraiseNum turns a null count into 0.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PraiseDAO;
import com.cyrirex.domain.activity.Praise;
import com.cyrirex.domain.activity.PraisePkMapped;
import com.cyrirex.domain.activity.UserPraise;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseDAOImpl extends BaseDao implements PraiseDAO {

	@Override
	public Praise getPraise(long id) {
		return (Praise) this.queryForObject("getPraiseById", id);
	}

	@Override
	public List<Praise> getPraiseList(String title, Long itemId, String approvedBy, Pager pager) {
		// Starting from pager.toMap() puts the paging keys and the filters in one map. A null
		// pager throws NullPointerException here.
		Map<String, Object> param = pager.toMap();
		param.put("title", title);
		param.put("itemId", itemId);
		param.put("approvedBy", approvedBy);
		return this.queryForList("getPraiseListByCondition", param);
	}

	@Override
	public int countPraise(String title, Long itemId, String approvedBy) {
		// Uses the same three filters as getPraiseList but no paging keys. Keep the two in step so
		// the count matches the rows that are listed.
		Map<String, Object> param = new HashMap<String, Object>(8);
		param.put("title", title);
		param.put("itemId", itemId);
		param.put("approvedBy", approvedBy);
		return this.queryForCount("countPraiseByCondition", param);
	}

	@Override
	public void savePraise(Praise praise) {
		this.insert("insertPraise", praise);
	}

    @Override
    public int updatePraise(Praise praise) {
        return this.update("updatePraise", praise);
    }

    @Override
    public List<PraisePkMapped> getPraisePkMappedList(long actId) {
        return this.queryForList("getPraisePkMappedByActId", actId);
    }

    @Override
    public long savePraisePkMapped(PraisePkMapped praisePkMapped) {
        // The insert result is cast to Long and unboxed, so a null result throws
        // NullPointerException.
        return (Long) this.insert("insertPraisePkMapped", praisePkMapped);
    }

    @Override
    public UserPraise getUserPraise(long userId, long praisePmId) {
        Map<String, Object> param = new HashMap<String, Object>(8);
        param.put("userId", userId);
        param.put("praisePmId", praisePmId);
        // Both userId and praisePmId go into the map, so the lookup is for one user's record under
        // one pk mapping.
        return (UserPraise) this.queryForObject("getUserPraiseByUserIdAndPmId", param);
    }

    @Override
    public PraisePkMapped getPraisePkMapped(long id) {
        return (PraisePkMapped) this.queryForObject("getPraisePkMappedById", id);
    }

    @Override
    public long saveUserPraise(UserPraise userPraise) {
        return (Long) this.insert("insertUserPraise", userPraise);
    }

    @Override
    public int countUserPraiseNum(long praisePmId) {
        Object result = this.queryForObject("countUserPraiseNumByPmId", praisePmId);
        // A null result, as when the statement yields no row, counts as 0.
        return result == null ? 0 : (Integer)result;
    }
}
