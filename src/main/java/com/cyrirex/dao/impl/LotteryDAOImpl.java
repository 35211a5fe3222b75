/*
 * Reads and writes lottery data (entries, records, prizes, rules and the EarlySpringFirstBonus
 * login status) through the inherited SqlMapClientTemplate or BaseDao helpers. Each method builds
 * a parameter map or passes a single id, names one mapped statement and casts the untyped result
 * to the declared type. All filtering, ordering and sizing happens in those statements. Rule and
 * prize amount updates are issued through the template's insert call, so no affected-row count
 * comes back to the caller.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.LotteryDAO;
import com.cyrirex.domain.activity.EarlySpringFirstBonus;
import com.cyrirex.domain.activity.Lottery;
import com.cyrirex.domain.activity.LotteryPrize;
import com.cyrirex.domain.activity.LotteryRecord;
import com.cyrirex.domain.activity.LotteryRule;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽奖活动相关：抽奖规则，抽奖奖品，抽奖记录
 */
public class LotteryDAOImpl extends BaseDao implements LotteryDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<Lottery> getLotteryRecord(long userId, Date gmtCreate) {
		// userId and gmtCreate are the only parameters; how gmtCreate bounds the returned entries
		// is decided by the getLotteryRecord statement.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("gmtCreate", gmtCreate);
		return super.getSqlMapClientTemplate().queryForList("getLotteryRecord", map);
	}

	@Override
	public void insert(Lottery lottery) {
		super.getSqlMapClientTemplate().insert("insertLottery", lottery);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Lottery> getWinningList(String statusList) {
		Map<String, Object> map = new HashMap<String, Object>();
		// statusList is one string, not a collection, so several statuses must already be encoded
		// in the form the getWinningList statement expects.
		map.put("statusList", statusList);
		return super.getSqlMapClientTemplate().queryForList("getWinningList", map);
	}

	@Override
	public void insertLotteryRecord(LotteryRecord lotteryRecord) {

		super.getSqlMapClientTemplate().insert("insertLotteryRecord", lotteryRecord);

	}

	@Override
	public void updateLotteryRuleCurrentAmount(LotteryRule rule) {
		// Copies only the rule's currentAmount and id into a map under the keys currentAmount and
		// ruleId, sent to updateLotteryRule through the template insert call.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("currentAmount", rule.getCurrentAmount());
		map.put("ruleId", rule.getId());
		super.getSqlMapClientTemplate().insert("updateLotteryRule", map);
	}
	
	@Override
	public int countTodayLotteryRecordByUserId(long userId, long actId) {
		// No date is passed from here, so the restriction to today lives entirely in the
		// countTodayLotteryRecordByUserId statement.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("actId", actId);
		Object result = super.getSqlMapClientTemplate().queryForObject("countTodayLotteryRecordByUserId", map);
		// 只区分有无结果，不返回实际数量
		return (result == null) ? 0 : 1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int countLotteryRecordByUserIdAndActId(long userId, long actId) {
		// Counts by loading the full matching record list and taking its size, so a null or empty
		// list gives 0 and the cost grows with the number of records.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("actId", actId);
		List<LotteryRecord> recordList = super.getSqlMapClientTemplate().queryForList("getLotteryRecordListByUserIdAndActId", map);
		if (recordList != null && recordList.size() > 0) {
			return recordList.size();
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<LotteryPrize> getLotteryPrizeListByActId(Long actId) {
		// The boxed actId goes straight through as the statement parameter, so a null id reaches
		// the statement unchanged.
		return super.getSqlMapClientTemplate().queryForList("getLotteryPrizeListByActId", actId);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<LotteryRule> getLotteryRuleListByPrizeIdsAndUserClass(Long[] prizeIds, int userClass) {
		Map<String, Object> map = new HashMap<String, Object>();
		// prizeIds goes into the map as a Long array next to userClass; the
		// getLotteryNewRuleListByPrizeIdsAndUserClass variant below takes a List instead.
		map.put("prizeIds", prizeIds);
		map.put("userClass", userClass);
		return super.getSqlMapClientTemplate().queryForList("getLotteryRuleListByPrizeIdsAndUserClass", map);
	}

	@Override
	public LotteryRule getLotteryRuleById(long id) {
		return (LotteryRule) super.getSqlMapClientTemplate().queryForObject("getLotteryRuleById", id);
	}
	
	@Override
	public void updateLotteryPrizeCurrentAmount(LotteryRule rule) {
		// Hands the whole rule object to updateLotteryPrizeCurrentAmount through the template
		// insert call, so the statement reads whichever rule properties it needs.
		super.getSqlMapClientTemplate().insert("updateLotteryPrizeCurrentAmount", rule);
	}
	
	@Override
	public int getTotalLotteryByActId(long actId) {
		// The count is cast to Integer and unboxed, so a null result throws NullPointerException;
		// getTotalWiningLotteryByActId below works the same way.
		return (Integer) super.getSqlMapClientTemplate().queryForObject("getTotalLotteryByActId", actId);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<LotteryRecord> getWiningLotteryRecordsByActId(long actId, String order, String orderType, int size) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("actId", actId);
		// order and orderType are passed as plain strings and size as given; how they shape the
		// query is decided by the getWiningLotteryRecordsByActId statement.
		map.put("order", order);
		map.put("orderType", orderType);
		map.put("size", size);
		return super.getSqlMapClientTemplate().queryForList("getWiningLotteryRecordsByActId", map);
	}
	
	@Override
	public int getTotalWiningLotteryByActId(long actId) {
		return (Integer) super.getSqlMapClientTemplate().queryForObject("getTotalWiningLotteryByActId", actId);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<LotteryRecord> getWiningIphoneRecordsByActId(long actId, long prizeId, int size) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("actId", actId);
		map.put("prizeId", prizeId);
		map.put("size", size);
		return super.getSqlMapClientTemplate().queryForList("getWiningIphoneRecordsByActId", map);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Lottery> getWiningLotteryRecordsOrderByTime(
			String activityStartTime, int size) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("size", size);
		// activityStartTime is a string rather than a Date, so it must match the format the
		// statement compares against; getWiningHighLotteryRecords below takes the same two keys.
		map.put("activityStartTime", activityStartTime);
		return super.getSqlMapClientTemplate().queryForList("getWiningLotteryOrderByTime", map);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Lottery> getWiningHighLotteryRecords(
			String activityStartTime, int size) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("size", size);
		map.put("activityStartTime", activityStartTime);
		return super.getSqlMapClientTemplate().queryForList("getWiningHighLotteryRecords", map);
	}
	
	@SuppressWarnings("unchecked")	
	@Override
	public List<LotteryRecord> getWiningLotteryRecordsByActIdAndPrizeId(
			long actId, long prizeId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("actId", actId);
		map.put("prizeId", prizeId);
		return super.getSqlMapClientTemplate().queryForList("getWiningLotteryRecordsByActIdAndPrizeId", map);
	}
	
	@Override
	public EarlySpringFirstBonus getFirstBonusByUserId(long userId) {
		return (EarlySpringFirstBonus) super.getSqlMapClientTemplate().queryForObject("getFirstBonusByUserId", userId);
	}

	@Override
	public EarlySpringFirstBonus getFirstBonusByUserIdAndloginStatus(
			long userId, int loginStatus) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("loginStatus", loginStatus);
		// Uses the inherited BaseDao queryForObject rather than the template directly, just as
		// updateLoginStatusByUserId below uses the inherited update.
		return (EarlySpringFirstBonus) queryForObject("getFirstBonusByUserIdAndloginStatus", map);
	}

	@Override
	public void updateLoginStatusByUserId(long userId, int loginStatus) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("loginStatus", loginStatus);
		update("updateLoginStatusByUserId", map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<LotteryRule> getLotteryRuleListByRuleIdsAndUserClass(Long[] ruleIds, int userClass) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ruleIds", ruleIds);
		map.put("userClass", userClass);
		return super.getSqlMapClientTemplate().queryForList("getLotteryRuleListByRuleIdsAndUserClass", map);
	}

	/* (non-Javadoc)
	 * @see com.cyrirex.dao.LotteryDAO#getLotteryNewRuleListByPrizeIdsAndUserClass(java.util.List, java.lang.Integer)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<LotteryRule> getLotteryNewRuleListByPrizeIdsAndUserClass(
			List<Long> prizeIds, Integer userClass) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("prizeIds", prizeIds);
		map.put("userClass", userClass);
		return this.getSqlMapClientTemplate().queryForList("getLotteryNewRuleListByPrizeIdsAndUserClass", map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<LotteryRule> getLotteryNewRuleListByCondition(Map<String, Object> map) {
		// Reuses the same statement as the List-based variant above, so the caller's map takes the
		// place of the prizeIds and userClass map built there.
		return this.getSqlMapClientTemplate().queryForList("getLotteryNewRuleListByPrizeIdsAndUserClass", map);
	}

	@Override
	public LotteryRule getLotteryRuleNewById(Long id) {
		return (LotteryRule) this.getSqlMapClientTemplate().queryForObject("getLotteryRuleNewById", id);
	}

	@Override
	public LotteryPrize getLotteryPrizeById(long id) {
		return (LotteryPrize) this.getSqlMapClientTemplate().queryForObject("getLotteryPrizeById", id);
	}
	
	@Override
	public LotteryPrize getLotteryPrizeByActIdAndPoint(long actId, int point) {
		// Initial capacity 2 with load factor 1 holds the two entries without rehashing.
		Map<String, Object> map = new HashMap<String, Object>(2, 1f);
		map.put("actId", actId);
		map.put("point", point);
		return (LotteryPrize) this.getSqlMapClientTemplate().queryForObject("getLotteryPrizeByActIdAndPoint", map);
	}
}
