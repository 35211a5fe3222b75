/*
 * Declares lottery activity storage. Lottery draws and winner lists are keyed by a String act id,
 * while LotteryRecord, LotteryPrize and LotteryRule rows use long ids. EarlySpringFirstBonus rows
 * are read and updated per user. Rule lookups come in two families: an older one taking a Long
 * array and an int user class, and a newer one taking a List and boxed arguments.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.EarlySpringFirstBonus;
import com.cyrirex.domain.activity.Lottery;
import com.cyrirex.domain.activity.LotteryPrize;
import com.cyrirex.domain.activity.LotteryRecord;
import com.cyrirex.domain.activity.LotteryRule;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface LotteryDAO {
	
	/**
	 * 做成先进先出方式
	 * @param userId
	 * @param currentTimestamp
	 * @return
	 */
	List<Lottery> getLotteryRecord(long userId, Date currentTimestamp);
	
	/**
	 * 只要情况下应当增加
	 * @param lottery
	 */
	void insert(Lottery lottery);
	
	/**
	 * Takes the act id as a String, while the record queries below use a primitive long.
	 */
	List<Lottery> getWinningList(String actId);
	
	// ------------------- 实物活动 -------------------
	
	void insertLotteryRecord(LotteryRecord record);
	
	/**
	 * Both current-amount updates take a LotteryRule, including updateLotteryPrizeCurrentAmount,
	 * which is not given a LotteryPrize.
	 */
	void updateLotteryRuleCurrentAmount(LotteryRule rule);
	
	int countTodayLotteryRecordByUserId(long userId, long actId);
	
	int countLotteryRecordByUserIdAndActId(long userId, long actId);
	
	List<LotteryPrize> getLotteryPrizeListByActId(Long actId);
	
	/**
	 * Prize ids go in as a Long array with a primitive int user class.
	 * getLotteryNewRuleListByPrizeIdsAndUserClass takes a List<Long> and a boxed Integer that may
	 * be null.
	 */
	List<LotteryRule> getLotteryRuleListByPrizeIdsAndUserClass(Long[] prizeIds, int userClass);
	
	List<LotteryRule> getLotteryRuleListByRuleIdsAndUserClass(Long[] ruleIds, int userClass);
	
	LotteryRule getLotteryRuleById(long ruleId);
	
	void updateLotteryPrizeCurrentAmount(LotteryRule lotteryRule);
	
	int getTotalLotteryByActId(long actId);
	
	/**
	 * userClass is a String here, while the rule lookups pass it as a number.
	 */
	List<LotteryRecord> getWiningLotteryRecordsByActId(long actId, String loginName, String userClass, int size);
	
	int getTotalWiningLotteryByActId(long actId);
	
	List<LotteryRecord> getWiningIphoneRecordsByActId(long actId, long prizeId, int size);
	/**
	 * Returns Lottery rather than LotteryRecord and keys the act by String.
	 */
	List<Lottery> getWiningLotteryRecordsOrderByTime(String actId, int size);
	
	List<Lottery> getWiningHighLotteryRecords(String actId, int size);
	
	List<LotteryRecord> getWiningLotteryRecordsByActIdAndPrizeId(long actId, long prizeId);
	
	// -------------------春节活动-----------------
	EarlySpringFirstBonus getFirstBonusByUserId(long userId);
	
	EarlySpringFirstBonus getFirstBonusByUserIdAndloginStatus(long userId, int loginStatus);
	
	void updateLoginStatusByUserId(long userId, int loginStatus);

	// ------------------- 活动抽奖出分享出来 -------------------
	List<LotteryRule> getLotteryNewRuleListByPrizeIdsAndUserClass(List<Long> prizeIds, Integer userClass);

	LotteryRule getLotteryRuleNewById(Long ruleId);
	
	/**
	 * Conditions go in as an open Map<String,Object> whose keys the implementation defines.
	 */
	List<LotteryRule> getLotteryNewRuleListByCondition(Map<String,Object> conditionMap);
	
	LotteryPrize getLotteryPrizeById(long prizeId);

	/**
	 * Looks up one prize by act id and an int point.
	 */
	LotteryPrize getLotteryPrizeByActIdAndPoint(long actId, int point);
}
