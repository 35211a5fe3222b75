/*
 * Manages pinpait records. Most methods pass straight to PinpaitNewDAO, while a few build day
 * lists, rank by score, or cache support data. The day-based queries share one window, from 04:00
 * today to the zerolized time of the next day. They tag each result's label string (todayOnline,
 * lastDayOnline, havntBeginOnline) so callers can tell which sub-list it came from.
 * queryOnlinePinpaitListOrdered dispatches on catCode to put those sub-lists together in a fixed
 * order, and the score methods read PinpaitScore rows from PinpaitScoreManager. Item support per
 * pinpait is kept in a static, size-bounded cache that is refreshed under a striped lock with a
 * double check.
 */
package com.cyrirex.manager.impl;

import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;
import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.pinpaitnew.PinpaitNewStatus;
import com.cyrirex.common.pinpaitnew.PinpaitScore;
import com.cyrirex.common.pinpaitnew.PinpaitShowType;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.dao.PinpaitNewDAO;
import com.cyrirex.dao.SequenceDAO;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.pinpait.PinpaitItemSupport;
import com.cyrirex.domain.pinpait.PinpaitItemSupportCacheDTO;
import com.cyrirex.domain.pinpait.PinpaitNew;
import com.cyrirex.domain.pinpait.PinpaitNewQueryParam;
import com.cyrirex.manager.PinpaitNewManager;
import com.cyrirex.manager.PinpaitScoreManager;
import com.cyrirex.utils.ConcurrentUtils;
import com.cyrirex.utils.DateUtilsForWeb;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class PinpaitNewManagerImpl implements PinpaitNewManager {
    private final Log log = LogFactory.getLog(PinpaitNewManagerImpl.class);
    /**
     * Shared by every instance: sixteen lock objects, one of which getKeyHashLock picks from the
     * pinpait id's string.
     */
    private final static Object[] pinpaitItemSupportLockArray = ConcurrentUtils.createArray(16);
    private static ConcurrentLinkedHashMap<String, PinpaitItemSupportCacheDTO> pinpaitItemSupportCache;

    static {
        // The default weigher gives each entry a weight of 1, so at most 1024 pinpaits stay
        // cached, with the least recently used evicted first.
        pinpaitItemSupportCache = new ConcurrentLinkedHashMap.Builder<String,PinpaitItemSupportCacheDTO>().maximumWeightedCapacity(1024).build();
    }

    private PinpaitNewDAO pinpaitNewDAO;

    private SequenceDAO sequenceDAO;

    public void setPinpaitNewDAO(PinpaitNewDAO pinpaitNewDAO) {
        this.pinpaitNewDAO = pinpaitNewDAO;
    }

    public void setSequenceDAO(SequenceDAO sequenceDAO) {
        this.sequenceDAO = sequenceDAO;
    }

    /**
     * Field-injected, unlike the two DAOs, which need their setters called; only the score-based
     * ranking methods use it.
     */
    @Autowired
    private PinpaitScoreManager pinpaitScoreManager;

    @Override
    public PinpaitNew getPinpaitNew(long id) {
        return pinpaitNewDAO.getPinpaitNew(id);
    }

    @Override
    public List<PinpaitNew> queryHistoryPinpaitNewList(PinpaitNewQueryParam param) {
        return pinpaitNewDAO.queryHistoryPinpaitNewList(param);
    }

    @Override
    public int countHistoryPinpaitNewList(PinpaitNewQueryParam param) {
        return pinpaitNewDAO.countHistoryPinpaitNewList(param);
    }

    @Override
    public long addPinpaitNew(PinpaitNew pinpaitNew) {
        long id = 0;
        // A null id or an id of 0 or below counts as unset, so an id of -1 is replaced by the next
        // value of the pinpait_new sequence. A positive id is kept as given.
        if (pinpaitNew != null && (pinpaitNew.getId() == null || pinpaitNew.getId() <= 0)) {
            id = sequenceDAO.next("pinpait_new");
            pinpaitNew.setId(id);
        } else {
        	id = pinpaitNew.getId();
        }
        pinpaitNewDAO.addPinpaitNew(pinpaitNew);
        // Returns the id actually stored, which for a new record is the sequence value.
        return id;
    }

    @Override
    public int countPinpaitNewList(PinpaitNewQueryParam param) {
    	if (param != null) {
    		return pinpaitNewDAO.countPinpaitNewList(param);
    	}
    	// A null filter gives 0 without querying the DAO.
    	return 0;	
    }

    @Override
    public void deletePinpaitNew(long id) {
        pinpaitNewDAO.deletePinpaitNew(id);
    }

    @Override
    public void updatePinpaitNew(PinpaitNew pinpaitNew) {
        pinpaitNewDAO.updatePinpaitNew(pinpaitNew);
    }

    @Override
    public List<PinpaitNew> queryOnlinePinpaitNewList(PinpaitNewQueryParam param) {
        return pinpaitNewDAO.queryOnlinePinpaitNewList(param);
    }

    @Override
    public int countOnlinePinpaitNewList(PinpaitNewQueryParam param) {
    	if(param != null) {
    		return pinpaitNewDAO.countOnlinePinpaitNewList(param);
    	}
    	return 0;
    }

    @Override
    public List<PinpaitNew> queryPinpaitNewListNotEnd() {
        return pinpaitNewDAO.queryPinpaitNewListNotEnd();
    }

    @Override
    public List<PinpaitNew> queryPinpaitImageCheckList(PinpaitNewQueryParam param, int necessarySize) {
        return pinpaitNewDAO.queryPinpaitImageCheckList(param, necessarySize);
    }

    @Override
    public int countPinpaitImageCheckList(PinpaitNewQueryParam param, int necessarySize) {
        return pinpaitNewDAO.countPinpaitImageCheckList(param, necessarySize);
    }

    @Override
    public void resetOrder() {
//        重置品牌团现有品牌索引
    	Integer updateCount = pinpaitNewDAO.resetOrder();
    	// Logs the number of rows that resetOrder updated.
    	log.error("reset pinpait order. num = " + updateCount);
    }

    @Override
    public PinpaitItemSupport getPinpaitItemSupport(long pinpaitId){
        // For example, pinpait 7 gives the key PinpaitSupportCache_+7.
        String key = new StringBuilder("PinpaitSupportCache_+").append(pinpaitId).toString();
        PinpaitItemSupportCacheDTO data = pinpaitItemSupportCache.get(key);
        if (data == null || DateUtilsForWeb.refreshOrMoreThanMinutes(data.getTimeStamp(),5)){
            Object pptPageLock = ConcurrentUtils.getKeyHashLock(String.valueOf(pinpaitId), pinpaitItemSupportLockArray);
            synchronized (pptPageLock){
                data = pinpaitItemSupportCache.get(key);
                if (data == null || DateUtilsForWeb.refreshOrMoreThanMinutes(data.getTimeStamp(),5)){
                    if (data != null){
                        data.setTimeStamp(System.currentTimeMillis());
                    }
                    data = getPinpaitItemSupportFromDB(pinpaitId);
                    if (data != null){
                        data.setTimeStamp(System.currentTimeMillis());
                        pinpaitItemSupportCache.put(key, data);
                    }
                }
            }
        }

        // getPinpaitItemSupportFromDB always returns a DTO, so data is set here. The wrapped
        // support may be null when the DAO found none, and that null stays cached until the next
        // refresh.
        return data.getPinpaitItemSupport();
    }

    private PinpaitItemSupportCacheDTO getPinpaitItemSupportFromDB(long pinpaitId){
        PinpaitItemSupportCacheDTO data = new PinpaitItemSupportCacheDTO();
        PinpaitItemSupport pinpaitItemSupport = pinpaitNewDAO.getPinpaitItemSupport(pinpaitId);
        if (pinpaitItemSupport != null){
            PinpaitItemSupport pinpaitItemRateSupport = pinpaitNewDAO.getPinpaitItemRateSupport(pinpaitId);
            // The rate bounds are overlaid only when a rate row exists and both its low and up
            // rates are non-null; otherwise the support keeps whatever rates the first query gave.
            if (pinpaitItemRateSupport != null && pinpaitItemRateSupport.getLowRate() != null && pinpaitItemRateSupport.getUpRate() != null){
                pinpaitItemSupport.setLowRate(pinpaitItemRateSupport.getLowRate());
                pinpaitItemSupport.setUpRate(pinpaitItemRateSupport.getUpRate());
            }
        }

        data.setPinpaitItemSupport(pinpaitItemSupport);
        return data;
    }

    @Override
    public int countWaitPublishPinpaitNewList(Map<String, Object> param) {
        return pinpaitNewDAO.countWaitPublishPinpaitNewList(param);
    }

    @Override
    public List<PinpaitNew> getWaitPublishPinpaitNewList(Map<String, Object> param) {
        return pinpaitNewDAO.getWaitPublishPinpaitNewList(param);
    }

    @Override
    public List<PinpaitNew> queryOnline4pptList(int showType) {
        // Overloads without hideFullCut default it to true.
        return queryOnline4pptList(showType, true);
    }

    @Override
    public List<PinpaitNew> queryOnline4pptList(int showType,
            boolean hideFullCut) {
        return pinpaitNewDAO.queryOnline4pptList(showType, hideFullCut);
    }

    @Override
    public List<PinpaitNew> queryOnline4pptList(int showType, Integer start,
                                           Integer end) {

    	return pinpaitNewDAO.queryOnline4pptList(showType, start, end);
    }

    @Override
    public List<PinpaitNew> queryOnline4category(int showType, long catId) {
        return queryOnline4category(showType, catId, true);
    }

//    返回当前正在进行中的品牌团
    @Override
    public List<PinpaitNew> queryOnline4category(int showType, long catId,
            boolean hideFullCut) {
    	return pinpaitNewDAO.queryOnline4category(showType, catId, hideFullCut);
    }

    public List<PinpaitNew> queryPinpaitNewAll() {
        return pinpaitNewDAO.queryPinpaitNewAll();
    }

    @Override
    public PageBean<PinpaitNew> queryRecommendpptListByCatId(long pinpaitId,
            int showType, long catId, int pageNo, int pageSize) {
        return queryRecommendpptListByCatId(pinpaitId, showType, catId, pageNo, pageSize, true);
    }

    @Override
    @CacheData(interval = 300) // 5min
    public PageBean<PinpaitNew> queryRecommendpptListByCatId(long pinpaitId,
            int showType, long catId, int pageNo, int pageSize,
            boolean hideFullCut) {
        int count = pinpaitNewDAO.countRecommendpptListByCatId(pinpaitId, showType, catId, hideFullCut);
        PageBean<PinpaitNew> result = new PageBean<PinpaitNew>(pageSize, pageNo, count);

        // The DAO takes a row offset, not a page number: pageNo 3 with pageSize 20 starts at row
        // 40. The total count is fetched first so that PageBean can work out its paging.
        List<PinpaitNew> list = pinpaitNewDAO.queryRecommendpptListByCatId(pinpaitId, showType, catId, (pageNo-1)*pageSize, pageSize, hideFullCut);
        result.setList(list);
        return result;
    }

    @Override
    public List<PinpaitNew> queryOnlinePinpaitListOrdered(int showType, long catCode){
        return queryOnlinePinpaitListOrdered(showType, catCode, true);
    }

    //获取排序后的日常在线品牌团列表
    @CacheData(interval = 300) // 5min
    @Override
    public List<PinpaitNew> queryOnlinePinpaitListOrdered(int showType, long catCode, boolean hideFullCut){
        // catCode 0 or above is a category. The values -1 and -2 select the last-day and
        // not-yet-started lists, and any other negative value falls through to return null.
        if (catCode > -1L){
            List<PinpaitNew> pinpaitList = new ArrayList<PinpaitNew>();
            //处理，当行业分类所有商品
            Calendar cal = Calendar.getInstance();
            // The window starts at 04:00 of the current day even when the call comes before 04:00,
            // in which case startTime is still ahead of the current time.
            cal.set(Calendar.HOUR_OF_DAY, 4);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date startTime = cal.getTime();
            cal.add(Calendar.DATE, 1);
            Date endTime = Tf8DateUtils.zerolizedTime(cal.getTime());

            // Results are appended in a fixed order: today's newly online items labelled
            // todayOnline, then the unlabelled items in the window, then the last-day items
            // labelled lastDayOnline.
            List<PinpaitNew> todayOnlineList = pinpaitNewDAO.queryTodayOnline4pptList(showType, catCode, startTime, hideFullCut);
            if (todayOnlineList != null && todayOnlineList.size() > 0){
                for (PinpaitNew p : todayOnlineList){
                    p.setLabelStr("todayOnline");
                    pinpaitList.add(p);
                }
            }

            List<PinpaitNew> list = pinpaitNewDAO.queryPptListByStatusAndTime(showType, catCode, startTime, endTime, hideFullCut);

            if (list != null && list.size() > 0){
                pinpaitList.addAll(list);
            }

//            增加最后一天开团的品牌团
            List<PinpaitNew> todayOfflineList = pinpaitNewDAO.queryTodayOffline4pptList(showType, catCode, startTime, endTime, hideFullCut);
            if (todayOfflineList != null && todayOfflineList.size()>0){
                for(PinpaitNew pinpait : todayOfflineList){
                    pinpait.setLabelStr("lastDayOnline");
                    pinpaitList.add(pinpait);
                }
                // Both return paths give the same list, with or without last-day entries.
                return pinpaitList;
            }
            return pinpaitList;
        } else if(catCode == -1L){
            //处理"最后一天"分类品牌团
            return this.queryTodayOffline4pptList(showType, -1L, hideFullCut);
        } else if(catCode == -2L) {
            List<PinpaitNew> pinpaitList = new ArrayList<PinpaitNew>();
            //处理"还未开始"分类品牌团
            PinpaitNewQueryParam param = new PinpaitNewQueryParam();
            param.setHideFullCut(hideFullCut);
            param.setShowType(showType);
            // A null or empty not-started list skips the last-day lookup as well, so the method
            // returns null rather than an empty list.
            List<PinpaitNew> havnetBeginPinpaitList = this.queryHaventStartOnlinePinpaitNewList(param);

            if (havnetBeginPinpaitList != null && havnetBeginPinpaitList.size() > 0){
                for (PinpaitNew pinpaitNew : havnetBeginPinpaitList){
                    pinpaitNew.setLabelStr("havntBeginOnline");
                    pinpaitList.add(pinpaitNew);
                }

//                查询最后一天开团列表
                List<PinpaitNew> lastDayPinpaitList = this.queryTodayOffline4pptList(showType, -1, hideFullCut);
                for (PinpaitNew lsPinpaitNew : lastDayPinpaitList){
                    lsPinpaitNew.setLabelStr("lastDayOnline");
                    pinpaitList.add(lsPinpaitNew);
                }
                return pinpaitList;
            }
        }

        return null;
    }



//    根据开始时间，结束时间查询品牌团列表
    @Override
	public List<PinpaitNew> queryPptListByStatusAndTime(int showType, long catId) {
    	
    	// Scores are loaded before the list; if there are none, the list comes back in DAO order
    	// and an error is logged.
    	List<PinpaitScore> scoreList = pinpaitScoreManager.getAllPinpaitScores(showType);
    	
    	Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 4);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Date startTime = cal.getTime();
		cal.add(Calendar.DATE, 1);
		Date endTime = Tf8DateUtils.zerolizedTime(cal.getTime());
    	
		List<PinpaitNew> pinpaitList = pinpaitNewDAO.queryPptListByStatusAndTime(showType, catId, startTime, endTime);
		
		if (scoreList != null && scoreList.size() > 0){
            return transformPinpaitList(pinpaitList, scoreList);
        }
        else{
        	log.error("品牌团排序记录PinpaitScore的记录数为0，不进行排序....");
        }
		return pinpaitList;
	}
    
    
    /**
     * Sorts the given list in place and returns the same list.
     */
    private List<PinpaitNew> transformPinpaitList(List<PinpaitNew> list, final List<PinpaitScore> scoreList){
        //品牌团排序
    	Collections.sort(list, new Comparator<PinpaitNew>() {
    		List<PinpaitScore> pinpaitScoreList; 
    		
    		{
    			pinpaitScoreList = scoreList;
    		}
            @Override
            public int compare(PinpaitNew p1, PinpaitNew p2) {
                // Each comparison scans the whole score list for the two ids, so sorting m
                // pinpaits against n scores costs about m log m times n lookups. The scan stops
                // once two matches are found, and if p1 and p2 share an id, one row counts twice.
                PinpaitScore score1 = null;
                PinpaitScore score2 = null;
                int num = 0;
                for (int i = 0; i < pinpaitScoreList.size(); i++) {
                    PinpaitScore s = pinpaitScoreList.get(i);
                    if (s.getPinpaitId().equals(p1.getId())) {
                        score1 = s;
                        num++;
                        if (num >= 2) {
                            break;
                        }
                    }
                    if (s.getPinpaitId().equals(p2.getId())) {
                        score2 = s;
                        num++;
                        if (num >= 2) {
                            break;
                        }
                    }
                }

                // Higher sort values come first. A pinpait with no score entry sorts after those
                // that have one.
                if (score1 == null || score2 == null) {
                    return score1 == null ? (score2 == null ? 0 : 1) : -1;
                }
                // For example, sort 90 against sort 70 returns -1, which puts the 90 first.
                if (score1.getSort() > score2.getSort()) {
                    return -1;
                } else if (score1.getSort() < score2.getSort()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    	return list;
    }

    @Override
    /**
     * 即“最后一天”的品牌团，结果标记为lastDayOnline
     */
    public List<PinpaitNew> queryTodayOffline4pptList(int showType, long catId){
        return queryTodayOffline4pptList(showType, catId, true);
    }

    /**
     * 即“最后一天”的品牌团，结果标记为lastDayOnline
     */
    @CacheData(interval = 300) // 5min
    @Override
    public List<PinpaitNew> queryTodayOffline4pptList(int showType, long catId, boolean hideFullCut){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 4);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date startTime = cal.getTime();
        cal.add(Calendar.DATE, 1);
        Date endTime = Tf8DateUtils.zerolizedTime(cal.getTime());

        // Every returned item is relabelled lastDayOnline. An empty or null DAO result is passed
        // back unchanged.
        List<PinpaitNew> todayOfflineList = pinpaitNewDAO.queryTodayOffline4pptList(showType, catId, startTime, endTime, hideFullCut);
        if (todayOfflineList != null && todayOfflineList.size()>0){
            for(PinpaitNew pinpait : todayOfflineList){
                pinpait.setLabelStr("lastDayOnline");
            }
            return todayOfflineList;
        }
        return todayOfflineList;
    }

    @Override
    public Integer queryTodayOnline4pptCount(int showType, long catId, Date startTime){
        return queryTodayOnline4pptCount(showType, catId, startTime, true);
    }

    @CacheData(interval = 300) // 5min
    @Override
    public Integer queryTodayOnline4pptCount(int showType, long catId, Date startTime, boolean hideFullCut){
        return pinpaitNewDAO.queryTodayOnline4pptCount(showType, catId, startTime, hideFullCut);
    }

    @CacheData(interval = 300) // 5min
    public List<PinpaitNew> queryTodayOnline4pptList(int showType, long catId, Date startTime){
        return pinpaitNewDAO.queryTodayOnline4pptList(showType, catId, startTime);
    }

    @Override
    @CacheData(interval = 300) // 5min
    public List<PinpaitNew> queryHaventStartOnlinePinpaitNewList(PinpaitNewQueryParam param){
        return pinpaitNewDAO.queryHaventStartOnlinePinpaitNewList(param);
    }

    @Override
    @CacheData(interval = 300) // 5min
    public Integer countHaventStartOnlinePinpaitNewList(PinpaitNewQueryParam param){
        return pinpaitNewDAO.countHaventStartOnlinePinpaitNewList(param);
    }

    @Override
    @CacheData(interval = 300) // 5min
    public List<PinpaitNew> queryTodayOnlinePptList(PinpaitShowType showType) {
        // Truncating to the DATE field drops the time, giving midnight of the current day.
        Date today = DateUtils.truncate(new Date(), Calendar.DATE);
        return pinpaitNewDAO.queryOnlinePptListAfterStartTime(showType.getType(), today);
    }


    @Override
    @CacheData(interval = 300) // 5min
    public List<PinpaitNew> queryTodayBeforeOnlinePptList(PinpaitShowType showType, int size) {
        Date today = DateUtils.truncate(new Date(), Calendar.DATE);
        return pinpaitNewDAO.queryOnlinePptListBeforeStartTime(showType.getType(), today, size);
    }

    @Override
    @CacheData(interval = 300) // 5min
    public int countPptByStatusAndShowType(PinpaitNewStatus status, PinpaitShowType showType) {
        return pinpaitNewDAO.countPptByStatusAndShowType(status.getStatus(), showType.getType());
    }
    
    public List<PinpaitNew> queryRecommendpptListByCatIdWithStat(int showType, long catId) {
    	return queryRecommendpptListByCatIdWithStat(showType, catId, true);
    }

    @Override
    @CacheData(interval = 300) // 5min
	public List<PinpaitNew> queryRecommendpptListByCatIdWithStat(int showType, long catId, boolean hideFullCut) {
		List<PinpaitNew> ppts = new ArrayList<PinpaitNew>();
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		// Before 06:00 the scores of the previous day are used, so a call at 03:00 ranks by
		// yesterday's scores.
		if (c.get(Calendar.HOUR_OF_DAY) < 6) {
			c.add(Calendar.DAY_OF_YEAR, -1);
		}
		// More candidates are fetched when full-cut pinpaits are hidden, since some of them will
		// be skipped. At most 6 are returned either way.
		int queryNum = 10;
		if (hideFullCut) {
			queryNum = 15;
		}
		List<PinpaitScore> scores = pinpaitScoreManager.getTopPinpaitScore(catId, c.getTime(), queryNum);
		for (PinpaitScore s : scores) {
			if (ppts.size() == 6)
				break;
			// Each candidate is loaded one at a time. Missing ones, inactive ones, and those whose
			// property is "1" while hideFullCut is set are skipped, so fewer than 6 can come back.
			PinpaitNew p = getPinpaitNew(s.getPinpaitId());
            if (p == null || (hideFullCut && "1".equals(p.getProperty())) || !p.isCurrentActive()) {
                continue;
            }
            ppts.add(p);
		}
		return ppts;
	}

    @Override
    public List<PinpaitNew> queryAllPptListByStatusAndTime(Date endTime) {
        return pinpaitNewDAO.queryAllPptListByStatusAndTime(endTime);
    }
}
