/*
 * Declares lottery activities. Activities and prizes are found by code or id. Rules are selected
 * per activity and user class, or by prize ids, and can be narrowed by date. Draws are recorded
 * and counted per user and activity, and winners are listed. The early spring first bonus is
 * tracked along with its login status. A setter injects the rate config collaborator.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.activity.Activity;
import com.cyrirex.domain.activity.ActivityLotteryRecord;
import com.cyrirex.domain.activity.EarlySpringFirstBonus;
import com.cyrirex.domain.activity.Lottery;
import com.cyrirex.domain.activity.LotteryPrize;
import com.cyrirex.domain.activity.LotteryRecord;
import com.cyrirex.domain.activity.LotteryResult;
import com.cyrirex.domain.activity.LotteryRule;
import com.cyrirex.item.manager.ICTf8RateConfigManager;

import java.util.Date;
import java.util.List;

/** Lottery activities and draws. */
public interface LotteryManager {

	void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager);
	void insert(Lottery lottery);
	List<Lottery> getLotteryRecord(Long userId, Date activityDate);
	List<Lottery> getWinningJfbList();
	List<Lottery> getWinningMiandanList();
	ActivityLotteryRecord getActivityLotteryRecordByUserId(long userId, Date date);
	void insertLotteryRecord(LotteryRecord lotteryRecord);
	/**
	 * Takes the whole LotteryRule whose amount is to be lowered.
	 */
	void decreaseAmount(LotteryRule rule);
	/**
	 * hasTodayPlayed returns a yes or no, while getPlayedTimes returns a count, both keyed by user
	 * and activity.
	 */
	boolean hasTodayPlayed(long userId, long actId);
	int getPlayedTimes(long userId, long actId);
	/**
	 * Returns a LotteryResult from an activity code alone, with no user argument.
	 */
	LotteryResult lotterByActivityCode(String code);
	List<LotteryRule> getLotteryRules(long actId, int userClass);
	/**
	 * The Date overloads add a point in time to the activity and user class filters of
	 * getLotteryRules.
	 */
	List<LotteryRule> getLotteryRulesByTime(long actId, int userClass, Date curDate);
	List<LotteryRule> getLotteryRulesByPrizeIds(List<Long> prizeIds, Date date);
	/**
	 * This overload adds a boxed userClass to the prize id and date filters of the form above.
	 */
	List<LotteryRule> getLotteryRulesByPrizeIds(List<Long> prizeIds, Integer userClass, Date date);
	/**
	 * Returns boxed ids that fit getValidLotteryRuleByRuleIds, which takes a Long array together
	 * with a user class.
	 */
	Long[] getLotteryRuleIds(long actId, int userClass);
	LotteryRule getLotteryRuleById(long id);
	/**
	 * getLotteryPrizeById is overloaded: this form takes the activity id as well as the prize id,
	 * and the other takes only the id.
	 */
	LotteryPrize getLotteryPrizeById(long actId, long id);
	LotteryPrize getDefaultLotteryPrizeByActId(long actId);
	Activity getActivityByCode(String actCode);
	int getTotalLotteryByActId(long actId);
	/**
	 * The sort column and direction are passed as strings, together with a size.
	 */
	List<LotteryRecord> getWiningLotteryRecordsByActId(long actId, String order, String orderType, int size);
	int getTotalWiningLotteryByActId(long actId);
	List<LotteryPrize> getLotteryPrizeListByActId(long actId);
	List<LotteryRecord> getWiningIphoneRecordsByActId();
	List<Lottery> getWiningLotteryRecordsOrderByTime();
	List<LotteryRecord> getWiningLotteryRecordsByActIdAndPrizeId(long actId, long prizeId);
	EarlySpringFirstBonus getFirstBonusByUserId(long userId);
	/**
	 * Narrows getFirstBonusByUserId by an int login status, the same kind of value written by
	 * updateLoginStatusByUserId.
	 */
	EarlySpringFirstBonus getFirstBonusByUserIdAndloginStatus(long userId, int loginStatus);
	void updateLoginStatusByUserId(long userId, int loginStatus);
	int countLotteryRecordByUserIdAndActId(long userId, long actId);
	List<LotteryRule> getValidLotteryRuleByRuleIds(Long[] ruleIds, int userClass);
	/**
	 * Takes a boxed Long, unlike the primitive long of getLotteryRuleById.
	 */
	LotteryRule getLotteryRuleNewById(Long id);
	LotteryPrize getLotteryPrizeById(long id);
	/**
	 * Looks a prize up by activity and an int point value rather than by id.
	 */
	LotteryPrize getLotteryPrizeByActIdAndPoint(long actId, int point);

}
