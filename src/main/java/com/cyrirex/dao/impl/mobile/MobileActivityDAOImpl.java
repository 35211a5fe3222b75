/*
 * Reads mobile activities and their login hints, and records each user's prize result, by running
 * named iBATIS statements on the inherited SqlMapClientTemplate. Single arguments go to the
 * statement as they are. Methods that take two values wrap them in a map whose keys are the
 * parameter names the mapped SQL refers to.
 */
package com.cyrirex.dao.impl.mobile;

import com.cyrirex.common.mobile.activity.MobileActivity;
import com.cyrirex.common.mobile.activity.MobileActivityLoginHint;
import com.cyrirex.common.mobile.activity.MobileActivityUserPrizeResult;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.mobile.activity.MobileActivityDAO;

import java.util.HashMap;
import java.util.Map;

/**
 * 移动端活动DAO实现
 * @see com.cyrirex.dao.mobile.activity.MobileActivityDAO
 */
public class MobileActivityDAOImpl extends BaseDao implements MobileActivityDAO {

	@Override
	public MobileActivityLoginHint selectLoginHintByActivityId(Long activityId) {		
		return (MobileActivityLoginHint) this.getSqlMapClientTemplate().queryForObject("selectLoginHintByActivityId",activityId);
	}


	@Override
	public Long insertMobileActivityUserPrizeResult(
			MobileActivityUserPrizeResult userResult) {
		// Returns what the iBATIS insert yields, cast to Long. This is the generated key only when
		// the mapped statement declares one, and null otherwise.
		return (Long) this.getSqlMapClientTemplate().insert("insertMobileActivityUserPrizeResult", userResult);
	}


	@Override
	public void updateUserPrizeResultSate(Long id,Integer state) {
		Map<String,Object> parameters = new HashMap<String,Object>(2);
		parameters.put("id",id);
		parameters.put("state", state);
		// The row count from update is discarded, so a caller cannot tell whether the id matched
		// any row.
		this.getSqlMapClientTemplate().update("updateUserPrizeResultSate", parameters);
	}


	@Override
	public MobileActivityUserPrizeResult selectUserPrizeResultByActivityId(
			Long userId, Long activityId) {
		Map<String,Object> parameters = new HashMap<String,Object>(2);
		parameters.put("userId", userId);
		parameters.put("activityId", activityId);
		// Returns the prize result for this user in this activity, or null when queryForObject
		// finds no row for the pair.
		return (MobileActivityUserPrizeResult) this.getSqlMapClientTemplate().queryForObject("selectUserPrizeResultByActivityId", parameters);		
	}


	@Override
	public MobileActivity selectMobileActivityByCode(String activityCode) {
		return (MobileActivity) this.getSqlMapClientTemplate().queryForObject("selectMobileActivityByCode", activityCode);
	}


	@Override
	public MobileActivity selectMobileActivityById(Long activityId) {
		return (MobileActivity) this.getSqlMapClientTemplate().queryForObject("selectMobileActivityById", activityId);
	}
}
