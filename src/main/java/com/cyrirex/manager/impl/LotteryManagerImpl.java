/*
 * Runs lottery activities. It looks up activities and checks their time windows, loads prizes and
 * the rules tied to them, and filters rules by date and user class. It also records draws, lowers
 * prize stock, counts the draws a user has left and builds masked winner lists for display. Most
 * methods hand straight to LotteryDAO, with ActivityDAO, TradeDAO, ItemDAO and a rate config
 * manager injected by setters. Several reads carry @CacheData intervals, and lotterByActivityCode
 * calls back through the current AOP proxy so the cached activity lookup applies.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.dao.ActivityDAO;
import com.cyrirex.dao.ItemDAO;
import com.cyrirex.dao.LotteryDAO;
import com.cyrirex.dao.TradeDAO;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.activity.Activity;
import com.cyrirex.domain.activity.ActivityLotteryRecord;
import com.cyrirex.domain.activity.EarlySpringFirstBonus;
import com.cyrirex.domain.activity.Lottery;
import com.cyrirex.domain.activity.LotteryPrize;
import com.cyrirex.domain.activity.LotteryRecord;
import com.cyrirex.domain.activity.LotteryResult;
import com.cyrirex.domain.activity.LotteryRule;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.manager.LotteryManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.aop.framework.AopContext;

/**
 * 抽奖活动
 */
public class LotteryManagerImpl implements LotteryManager {
	/**
	 * Pattern used both to label a record's activity date and to cut the current time down to the
	 * start of today.
	 */
	private static final String DATE_FORMAT_STR = "yyyy-MM-dd";
	private static final long IPHONE_ACTIVITY_ID = 132L;
    private static final long IPHONE_PRIZE_ID = 266L;
    /**
     * Shared by every instance: the high-amount winner list and the time it was loaded, both null
     * until getWiningLotteryRecordsOrderByTime first fills them under HighLotteryRecordDataLock.
     */
    private static List<Lottery> highLotteryList = null;
    private static Long HIGH_LOTTERY_TIME_STAMP = null;
    private static final Object HighLotteryRecordDataLock = new Object();
    /**
     * Upper bound on how many recent winning records are fetched for the display list.
     */
    private static final  int RECORD_SIZE = 500;
    private static Long DEFAULT_PRIZE_ID = -1l;

	private LotteryDAO lotteryDAO;
	private ActivityDAO activityDAO;
	private TradeDAO tradeDAO;
	private ItemDAO itemDAO;
	private ICTf8RateConfigManager iCTf8RateConfigManager;

    /**
     * @param iCTf8RateConfigManager the iCTf8RateConfigManager to set
     */
    public void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager) {
        this.iCTf8RateConfigManager = iCTf8RateConfigManager;
    }

    /**
	 * @param lotteryDAO
	 *            the lotteryDAO to set
	 */
	public void setLotteryDAO(LotteryDAO lotteryDAO) {
		this.lotteryDAO = lotteryDAO;
	}

	/**
	 * @param activityDAO
	 *            the activityDAO to set
	 */
	public void setActivityDAO(ActivityDAO activityDAO) {
		this.activityDAO = activityDAO;
	}

	/**
	 * @param tradeDAO
	 *            the tradeDAO to set
	 */
	public void setTradeDAO(TradeDAO tradeDAO) {
		this.tradeDAO = tradeDAO;
	}

	/**
	 * @param itemDAO
	 *            the itemDAO to set
	 */
	public void setItemDAO(ItemDAO itemDAO) {
		this.itemDAO = itemDAO;
	}

	public void insert(Lottery lottery) {
		lotteryDAO.insert(lottery);
	}

	public List<Lottery> getLotteryRecord(Long userId, Date activityDate) {
		return lotteryDAO.getLotteryRecord(userId, activityDate);
	}

	@Override
	public List<Lottery> getWinningJfbList() {
		// Status codes go to the DAO as one comma-separated string; this list and the single code
		// 7 in getWinningMiandanList split winners into two groups.
		String statusList = "1,2,3,4,5,6";
		return lotteryDAO.getWinningList(statusList);
	}

    @Override
    public List<Lottery> getWinningMiandanList() {
        String statusList = "7";
        return lotteryDAO.getWinningList(statusList);
    }
    /**
     * Builds the user's draw summary for one date from the first stored record only. Any record
     * sets hasLottery, and a positive point also sets hasWinning and the amount. A found record is
     * marked cacheable. So is an empty result for a date before today or on or after tomorrow,
     * while an empty result dated within today is marked not cacheable.
     */
    @CacheData
    @Override
    public ActivityLotteryRecord getActivityLotteryRecordByUserId(long userId, Date date) {
        ActivityLotteryRecord alr = new ActivityLotteryRecord();
        alr.setUserId(userId);
        alr.setActivityDate(new SimpleDateFormat(DATE_FORMAT_STR).format(date));
        List<Lottery> list = lotteryDAO.getLotteryRecord(userId, date);
        if(list!=null && list.size() > 0){
            alr.setHasLottery(true);
            Lottery lottery = list.get(0);
            if(lottery.getPoint() > 0){
                alr.setHasWinning(true);
                alr.setPoint(lottery.getPoint());
            }
            alr.setCacheable(true);
        }else{
            try {
                // Formatting now as yyyy-MM-dd and parsing it back drops the time of day, giving
                // today's midnight; adding one day gives tomorrow's. Example: a date of today at
                // 15:00 is neither before today's midnight nor at or after tomorrow's, so it falls
                // to the not-cacheable branch.
                Date currentDate = Tf8DateUtils.parseDate(DATE_FORMAT_STR, new SimpleDateFormat(DATE_FORMAT_STR).format(new Date()));
                Calendar cld = Calendar.getInstance();
                cld.setTime(currentDate);
                cld.add(Calendar.DATE, 1);
                Date nextDate = cld.getTime();
                if(date.compareTo(nextDate) >= 0){//>=明天的时间，可缓存
                    alr.setCacheable(true);
                }else if(date.compareTo(currentDate) < 0){//当前日之前的时间,可缓存
                    alr.setCacheable(true);
                }else{
                    alr.setCacheable(false);
                }
            } catch (ParseException e) {
            }
        }
        return alr;
    }

	@Override
	public void insertLotteryRecord(LotteryRecord lotteryRecord) {
		lotteryDAO.insertLotteryRecord(lotteryRecord);
	}

	@Override
	public void decreaseAmount(LotteryRule rule) {
		// A null rule is ignored. The in-memory amount and the stored amount are each lowered by
		// one, so draws of the same prize do not overwrite each other's decrement.
		if(rule != null){
			rule.setCurrentAmount(rule.getCurrentAmount()-1);
			lotteryDAO.updateLotteryPrizeCurrentAmount(rule);
		}
	}

    @Override
	public boolean hasTodayPlayed(long userId, long actId) {
		// True when the DAO counts at least one draw for this user and activity today, false for a
		// count of zero.
		int count = lotteryDAO.countTodayLotteryRecordByUserId(userId, actId);
		if(count > 0){
			return true;
		}
		return false;
	}

    @Override
	public int getPlayedTimes(long userId, long actId) {
		// Remaining draws are the user's qualifying rebate orders inside the fixed window below,
		// minus draws already made, floored at zero. An order qualifies when its item, looked up
		// by item id and trade creation time, exists and has a tfbRate at least the current rate
		// from the config manager. Example: 5 orders, 3 qualifying, 1 draw gives 2. Any exception,
		// including a parse failure, returns 0.
		try {
			Date startTime = Tf8DateUtils.parseDate(DATETIME_FORMAT_STR, FANLI_START_TIME);
			Date endTime = Tf8DateUtils.parseDate(DATETIME_FORMAT_STR, FANLI_END_TIME);
			List<Fanli> list = tradeDAO.queryFanliListBetweenTimes(userId, startTime, endTime);
			if (list != null && list.size() > 0) {
				int hasPlayed = lotteryDAO.countLotteryRecordByUserIdAndActId(userId, actId);
				// When orders do not outnumber draws, the qualifying count cannot exceed the draws
				// either, so 0 is returned without the per-item lookups.
				if((list.size() - hasPlayed) <=0){
				    return 0;
				}
				int count = 0;
				for(Fanli fanli : list){
					ItemTF8 item = itemDAO.getHomeItemByIdAndTradeCreatedTime(fanli.getItemId(), fanli.getTradeCreateTime());
					if(item!=null && item.getTfbRate() >= iCTf8RateConfigManager.getCurrentGaoFanTf8Rate()){
						count+=1;
					}
				}
				return (count - hasPlayed) > 0 ? (count - hasPlayed) : 0;
			}
		} catch (Exception ex) {
		}
		return 0;
	}

	/**
	 * Window used by getPlayedTimes, parsed with DATETIME_FORMAT_STR.
	 */
	private static final String DATETIME_FORMAT_STR = "yyyy-MM-dd HH:mm:ss";
	private static final String FANLI_START_TIME="2015-03-01 00:00:00";
	private static final String FANLI_END_TIME="2015-03-12 23:59:59";
	

	@Override
	@CacheData(interval=600)
    public LotteryResult lotterByActivityCode(String code) {
	    // Calling through the current proxy instead of this lets the @CacheData on
	    // getActivityByCode take effect; Spring's AopContext throws IllegalStateException unless
	    // the proxy is exposed.
	    LotteryManager lotteryManager = (LotteryManager)AopContext.currentProxy();
	    Activity activity = lotteryManager.getActivityByCode(code);
	    LotteryResult result = new LotteryResult();
		// A missing activity gives an unsuccessful result with no message. Because both checks use
		// before, a time equal to the start counts as started and a time equal to the end counts
		// as ended.
		if(activity != null){
			Date now = new Date();
			if(now.before(activity.getStartTime())){
				result.setMessage(LotteryResult.Message.NOSTART_FAIL.getValue());
			}else if(now.before(activity.getEndTime())){
				result.setSuccess(true);
				result.setActivity(activity);
			}else{
				result.setMessage(LotteryResult.Message.HASEND_FAIL.getValue());
			}
		}
		return result;
	}

	@Override
	@CacheData(interval=60*60)
    public List<LotteryRule> getLotteryRules(long actId, int userClass) {
	    // Rules are fetched by the ids of every prize in the activity; an activity with no prizes
	    // gives null rather than an empty list.
	    List<LotteryPrize> lotteryPrizes = lotteryDAO.getLotteryPrizeListByActId(actId);
	    if(lotteryPrizes!=null && lotteryPrizes.size() > 0){
	        Long[] prizeIds = new Long[lotteryPrizes.size()];
	        for(int i = 0; i < prizeIds.length; i++){
	            prizeIds[i] = lotteryPrizes.get(i).getId();
	        }
	        return lotteryDAO.getLotteryRuleListByPrizeIdsAndUserClass(prizeIds, userClass);
	    }
	    return null;
    }
	
	@Override
    public List<LotteryRule> getLotteryRulesByTime(long actId, int userClass,Date curDate) {
        List<LotteryPrize> lotteryPrizes = lotteryDAO.getLotteryPrizeListByActId(actId);
        List<LotteryRule> tempLotteryList = null;
        if(CollectionUtils.isNotEmpty(lotteryPrizes)){
        	List<Long> prizeIds = new ArrayList<Long>();
        	for(LotteryPrize lotteryPrize:lotteryPrizes){
        		prizeIds.add(lotteryPrize.getId());
        	}
        	// Appending the default id (-1) returns rules stored under it together with the
        	// activity's own. If the activity has no prizes, the default is not queried either and
        	// null is returned.
        	prizeIds.add(DEFAULT_PRIZE_ID);
        	tempLotteryList = getLotteryRulesByPrizeIds(prizeIds, userClass, curDate);
    	    return tempLotteryList;
        }
        return tempLotteryList;
    }
	
	/**
	 * 按奖品ID查询规则，只保留 date 处于有效期内的规则
	 * @param prizeIds
	 * @param date
	 * @return
	 */
	@Override
    public List<LotteryRule> getLotteryRulesByPrizeIds(List<Long> prizeIds,Date date){
        // Prize ids reach the DAO inside a map under the key prizeIds. The result is null when the
        // DAO finds nothing, and otherwise a list that may be empty after date filtering.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("prizeIds", prizeIds);
        List<LotteryRule> lotteryRuleList = lotteryDAO.getLotteryNewRuleListByCondition(map);
        List<LotteryRule> tempLotteryList = null;
        if(CollectionUtils.isNotEmpty(lotteryRuleList)){
            tempLotteryList = new ArrayList<LotteryRule>();
            for(LotteryRule lotteryRule:lotteryRuleList){
                Date startDate = lotteryRule.getStartTime();
                Date endDate = lotteryRule.getEndTime();
                // Both bounds are exclusive, so a rule whose start or end equals date is dropped.
                // Example: a rule running 09:00 to 18:00 keeps a 12:00 date and drops a 09:00 one.
                if(date.after(startDate)&&date.before(endDate)){
                    tempLotteryList.add(lotteryRule);
                }
            }
            return tempLotteryList;
        }
        return tempLotteryList;
    }

	@Override
    public List<LotteryRule> getLotteryRulesByPrizeIds(List<Long> prizeIds,Integer userClass,Date date){
        // Same exclusive date filter and null-versus-empty result as the map-based overload, but
        // the DAO also limits rules to the given user class.
        List<LotteryRule> lotteryRuleList = lotteryDAO.getLotteryNewRuleListByPrizeIdsAndUserClass(prizeIds, userClass);
        List<LotteryRule> tempLotteryList = null;
        if(CollectionUtils.isNotEmpty(lotteryRuleList)){
            tempLotteryList = new ArrayList<LotteryRule>();
            for(LotteryRule lotteryRule:lotteryRuleList){
                Date startDate = lotteryRule.getStartTime();
                Date endDate = lotteryRule.getEndTime();
                if(date.after(startDate)&&date.before(endDate)){
                    tempLotteryList.add(lotteryRule);
                }
            }
            return tempLotteryList;
        }
        return tempLotteryList;
    }
	
	@Override
	@CacheData(interval=60*60)
    public Long[] getLotteryRuleIds(long actId, int userClass){
	    // Reads rules through getLotteryRules and returns their ids in list order, or null when
	    // there are none.
	    List<LotteryRule> lotteryRules = getLotteryRules(actId, userClass);
	    Long[] ruleIds = null;
	    if(lotteryRules != null && lotteryRules.size() > 0){
	        ruleIds = new Long[lotteryRules.size()];
	        for(int i = 0; i < lotteryRules.size(); i++){
	            ruleIds[i] = lotteryRules.get(i).getId();
	        }
	        return ruleIds;
	    }
	    return ruleIds;
	}

	@Override
	public LotteryRule getLotteryRuleById(long id){
		return lotteryDAO.getLotteryRuleById(id);
	}

	@Override
	@CacheData(interval=60*60)
    public LotteryPrize getLotteryPrizeById(long actId, long id){
	    // Scans the activity's prize list for the id instead of querying by id, returning null
	    // when nothing matches.
	    List<LotteryPrize> lotteryPrizes = lotteryDAO.getLotteryPrizeListByActId(actId);
	    if(lotteryPrizes!=null && lotteryPrizes.size() > 0){
	        for(LotteryPrize lotteryPrize : lotteryPrizes){
	            if(lotteryPrize.getId() == id){
	                return lotteryPrize;
	            }
	        }
	    }
	    return null;
	}
	
	@Override
    @CacheData(interval=60*10)
    public LotteryPrize getDefaultLotteryPrizeByActId(long actId){
        List<LotteryPrize> lotteryPrizes = lotteryDAO.getLotteryPrizeListByActId(actId);
        if (lotteryPrizes != null && lotteryPrizes.size() > 0) {
            for (LotteryPrize lotteryPrize : lotteryPrizes) {
                // Takes the first prize whose isDefault is Y in either case; calling
                // equalsIgnoreCase on the literal keeps a null flag from throwing.
                if ("Y".equalsIgnoreCase(lotteryPrize.getIsDefault())) {
                    return lotteryPrize;
                }
            }
        }
        return null;
    }

	@Override
	@CacheData(interval=60*60)
    public Activity getActivityByCode(String actCode) {
		return activityDAO.getActivityByActCode(actCode);
	}

	@CacheData(interval=60)
	@Override
	public int getTotalLotteryByActId(long actId) {
		return lotteryDAO.getTotalLotteryByActId(actId);
	}

	@Override
	public List<LotteryRecord> getWiningLotteryRecordsByActId(long actId,
			String order, String orderType, int size) {
		return lotteryDAO.getWiningLotteryRecordsByActId(actId,order,orderType,size);
	}
	
	@CacheData(interval=60)
	@Override
	public int getTotalWiningLotteryByActId(long actId) {
		return lotteryDAO.getTotalWiningLotteryByActId(actId);
	}

	@Override
	@CacheData(interval=60*10)
	public List<LotteryPrize> getLotteryPrizeListByActId(long actId) {
		return lotteryDAO.getLotteryPrizeListByActId(actId);
	}

	@Override
	public List<LotteryRecord> getWiningIphoneRecordsByActId() {
		// The third argument is the hour-based sequence number from getIphone6Number. Nicknames
		// are masked in place on the returned records.
		List<LotteryRecord> list = lotteryDAO.getWiningIphoneRecordsByActId(IPHONE_ACTIVITY_ID, IPHONE_PRIZE_ID, getIphone6Number());
		if(list != null && list.size() > 0){
			for(LotteryRecord lr : list){
				lr.setUserNick(changeUserNick(lr.getUserNick()));
			}
			return list;
		}
		return list;
	}
	
	@Override
	public List<Lottery> getWiningLotteryRecordsOrderByTime() {
		// Fetches up to RECORD_SIZE winning records from a fixed start time and copies only the
		// masked nick and the point into new objects, so no other field of the stored records
		// reaches the caller.
		List<Lottery> list = lotteryDAO.getWiningLotteryRecordsOrderByTime("2015-03-12 00:00:00",RECORD_SIZE);
		if(list != null && list.size() > 0){
		    List<Lottery> lotteryList = new ArrayList<Lottery>(list.size());
			for(Lottery lottery : list){
				Lottery lotteryInfo = new Lottery();
				lotteryInfo.setUserNick(changeUserNick(lottery.getUserNick()));
				lotteryInfo.setPoint(lottery.getPoint());
				lotteryList.add(lotteryInfo);
			}
			// Reloads the shared list when it is absent or when more than 24 whole hours have
			// passed by integer division; 24.9 hours floors to 24 and keeps the old list, 25 hours
			// reloads. The null test comes first, so the timestamp, null until the first load, is
			// never unboxed. Repeating the test inside the lock means only the first waiting
			// thread reloads.
			if(highLotteryList == null || ((System.currentTimeMillis() - HIGH_LOTTERY_TIME_STAMP)/1000/60/60 > 24)){
			    synchronized(HighLotteryRecordDataLock){
			        if(highLotteryList == null || ((System.currentTimeMillis() - HIGH_LOTTERY_TIME_STAMP)/1000/60/60 > 24)){
			            HIGH_LOTTERY_TIME_STAMP = System.currentTimeMillis();
			            highLotteryList = lotteryDAO.getWiningHighLotteryRecords("2015-03-12 00:00:00",20);
			        }
			    }
			}
			if(highLotteryList != null && highLotteryList.size() > 0){
			    Random r = new Random();
			    // Each round picks a random slot and a random high record, and a slot can be
			    // picked again, so later picks replace earlier ones. Example: 20 high records
			    // allow 0 to 19 rounds.
			    int num = r.nextInt(highLotteryList.size());//替换次数，小于高额中奖记录数
			    for(int i = 0; i < num; i++){
			        int index = r.nextInt(lotteryList.size());//需要替换的数组下标
			        int j = r.nextInt(highLotteryList.size());//取用的高额中奖记录下标
			        lotteryList.get(index).setUserNick(changeUserNick(highLotteryList.get(j).getUserNick()));
			        lotteryList.get(index).setPoint(highLotteryList.get(j).getPoint());
			    }
			}
			return lotteryList;
		}
		return null;
	}
	/**
	 * Masks a nickname. Three or more characters keep the first and the last two around ***, so
	 * abcdef becomes a***ef. Two characters become first, ***, second, so ab becomes a***b. A
	 * single character gets **** in front, so a becomes ****a.
	 */
	private String changeUserNick(String nick){
		StringBuilder nickStr = new StringBuilder();
		if(nick.length() >= 3){
			nickStr.append(nick.substring(0, 1));
			nickStr.append("***");
			nickStr.append(nick.substring(nick.length() - 2, nick.length()));
			return nickStr.toString();
		}else if(nick.length() == 2){
			nickStr.append(nick.substring(0, 1));
			nickStr.append("***");
			nickStr.append(nick.substring(1, 2));
			return nickStr.toString();
		}else{
			nickStr.append("****");
			nickStr.append(nick);
			return nickStr.toString();
		}
	}
	//只适用于iphone6的抽奖，按当前小时返回序号
	private int getIphone6Number(){
		// Reads the hour in the JVM's default time zone. Hours 10 to 14 map to 1 to 5, 15 and 16
		// share 6, 17 to 19 share 7, 20 to 23 map to 8 to 11, and every other hour gives 0.
		Calendar cld = Calendar.getInstance();
		int hour = cld.get(Calendar.HOUR_OF_DAY);
		switch(hour){
			case 10:return 1;
			case 11:return 2;
			case 12:return 3;
			case 13:return 4;
			case 14:return 5;
			case 15:
			case 16:return 6;
			case 17:
			case 18:
			case 19:return 7;
			case 20:return 8;
			case 21:return 9;
			case 22:return 10;
			case 23:return 11;
			default:return 0;
		}
		
	}

	@Override
	public List<LotteryRecord> getWiningLotteryRecordsByActIdAndPrizeId(long actId, long prizeId) {
		return lotteryDAO.getWiningLotteryRecordsByActIdAndPrizeId(actId, prizeId);
	}

	@Override
	public EarlySpringFirstBonus getFirstBonusByUserId(long userId) {
		return lotteryDAO.getFirstBonusByUserId(userId);
	}

	@Override
	public EarlySpringFirstBonus getFirstBonusByUserIdAndloginStatus(long userId,int loginStatus) {
		return lotteryDAO.getFirstBonusByUserIdAndloginStatus(userId,loginStatus);
	}
	
	@Override
	public void updateLoginStatusByUserId(long userId,int loginStatus){
		lotteryDAO.updateLoginStatusByUserId(userId,loginStatus);
	}

	@Override
	public int countLotteryRecordByUserIdAndActId(long userId, long actId) {
		return lotteryDAO.countLotteryRecordByUserIdAndActId(userId, actId);
	}

	@Override
	public List<LotteryRule> getValidLotteryRuleByRuleIds(Long[] ruleIds, int userClass) {
	    return lotteryDAO.getLotteryRuleListByRuleIdsAndUserClass(ruleIds, userClass);
	}

	@Override
	public LotteryRule getLotteryRuleNewById(Long id) {
		return lotteryDAO.getLotteryRuleNewById(id);
	}

	@Override
	public LotteryPrize getLotteryPrizeById(long id) {
		return lotteryDAO.getLotteryPrizeById(id);
	}
	
	@Override
    @CacheData(interval=60*5)
	public LotteryPrize getLotteryPrizeByActIdAndPoint(long actId,int point) {
	    return lotteryDAO.getLotteryPrizeByActIdAndPoint(actId,point);
	}
}
