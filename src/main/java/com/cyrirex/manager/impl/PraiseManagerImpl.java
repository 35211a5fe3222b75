/*
 * Manages praise elements paired head to head inside an activity, and the user votes cast on them.
 * Setting up pairs stores, for each praise, a mapping under a new scene number, an activity page
 * item pointing at that mapping, and a seed vote row for user -1 holding the starting count.
 * Reading a pair joins page item, mapping, praise and seed row into a PkPageItemDTO, ordered by
 * idx. Vote counts are kept through jedisUtil for 600 seconds under "getPraiseNum" plus the
 * mapping id. Whether a user has voted is kept in a static in-memory map that is replaced once it
 * goes stale.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.ConHashMapCache;
import com.cyrirex.common.pager.Pager;
import com.cyrirex.dao.ActivityDAO;
import com.cyrirex.dao.PraiseDAO;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.PkPageItemDTO;
import com.cyrirex.domain.activity.Praise;
import com.cyrirex.domain.activity.PraisePkMapped;
import com.cyrirex.domain.activity.UserPraise;
import com.cyrirex.manager.PraiseManager;
import com.cyrirex.utils.ConcurrentUtils;
import com.cyrirex.utils.DateUtilsForWeb;
import com.cyrirex.utils.JedisUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.validator.GenericValidator;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class PraiseManagerImpl implements PraiseManager {

    private PraiseDAO praiseDAO;

    private ActivityDAO activityDAO;

    private JedisUtil jedisUtil;

    public void setPraiseDAO(PraiseDAO praiseDAO) {
        this.praiseDAO = praiseDAO;
    }

    public void setActivityDAO(ActivityDAO activityDAO) {
        this.activityDAO = activityDAO;
    }


    public void setJedisUtil(JedisUtil jedisUtil) {
        this.jedisUtil = jedisUtil;
    }

    public Praise getPraise(long id) {
        return praiseDAO.getPraise(id);
    }

    public List<Praise> getPraiseList(String title, Long itemId, String approvedBy, Pager pager) {
        // trimAllWhitespace strips every whitespace character, inner ones included, so "a b" is
        // searched as "ab". A null value passes through as null.
        title = StringUtils.trimAllWhitespace(title);
        approvedBy = StringUtils.trimAllWhitespace(approvedBy);
        return praiseDAO.getPraiseList(title, itemId, approvedBy, pager);
    }

    public int countPraise(String title, Long itemId, String approvedBy) {
        // Same normalization as getPraiseList, so the count matches the rows it lists.
        title = StringUtils.trimAllWhitespace(title);
        approvedBy = StringUtils.trimAllWhitespace(approvedBy);
        return praiseDAO.countPraise(title, itemId, approvedBy);
    }

    public void savePraise(Praise praise) {
        praiseDAO.savePraise(praise);
    }

    public int updatePraise(Praise praise) {
        return praiseDAO.updatePraise(praise);
    }

    /**
     * Synchronized on the instance so that two calls here cannot both read the same highest scene
     * number. Every praise id is checked before the first write, so a missing one throws before
     * this method inserts anything.
     */
    public synchronized void savePraisePkMappeds(long actId, long[] praiseIds, int[] nums,
        ActivityPageItem[] activityPageItems) {
        int sceneNum = getNextSceneNum(actId);
        // 检查 praiseIds
        for (int i = 0; i < praiseIds.length; i++) {
            if (praiseDAO.getPraise(praiseIds[i]) == null) {
                throw new RuntimeException("输入的点赞元素不存在");
            }
        }

        // The three arrays are read at the same index, so nums and activityPageItems must be at
        // least as long as praiseIds.
        for (int i = 0; i < praiseIds.length; i++) {
            // 保存关联关系
            long pmId =
                    praiseDAO.savePraisePkMapped(new PraisePkMapped(praiseIds[i], actId, sceneNum));

            // 保存活动页面信息referId为 pmId
            activityPageItems[i].setPageItemId(pmId);
            // The scene number is stored as text in ext1, and the new mapping id becomes the page
            // item id.
            activityPageItems[i].setExt1(sceneNum + "");
            activityDAO.insertActivityPageItem(activityPageItems[i]);

            // 保存基础点赞
            UserPraise userPraise = new UserPraise(-1L/* userId */, pmId, nums[i]);
            // The seed row for user -1 carries the starting count nums[i]; add() reads it back
            // when building a pair.
            praiseDAO.saveUserPraise(userPraise);
        }
    }

    /**
     * Returns one above the highest scene number. For example, scenes 1, 3 and 2 give 4, and no
     * mappings give 1. Because max starts at 1, mappings whose scenes are all 1 or less give 2.
     */
    private int getNextSceneNum(long actId) {
        List<PraisePkMapped> praisePkMappedList = praiseDAO.getPraisePkMappedList(actId);
        if (CollectionUtils.isEmpty(praisePkMappedList)) {
            return 1;
        }

        int max = 1;
        for (PraisePkMapped praisePkMapped : praisePkMappedList) {
            if (praisePkMapped.getSceneNum() > max) {
                max = praisePkMapped.getSceneNum();
            }
        }
        return max + 1;
    }

    public PkPageItemDTO createPkPageItemDTO(long actId, long pageGroupId, long pmId1, long pmId2) {
        PkPageItemDTO pkPageItemDTO = new PkPageItemDTO();

        ActivityPageItem param = new ActivityPageItem();
        param.setActId(actId);
        param.setPageGroupId(pageGroupId);
        // A page size of Integer.MAX_VALUE returns every item of the group in one page.
        param.setPage(new Pager(1, Integer.MAX_VALUE));

        List<ActivityPageItem> pkItem = activityDAO.getActivityPageItems(param);
        for (ActivityPageItem activityPageItem : pkItem) {
            // Items matching either id are added in list order, not by idx, and each match is
            // added, so duplicates can add more than two entries.
            if (activityPageItem.getPageItemId() == pmId1) {
                add(pkPageItemDTO, activityPageItem);
            } else if (activityPageItem.getPageItemId() == pmId2) {
                add(pkPageItemDTO, activityPageItem);
            }
        }

        return pkPageItemDTO;
    }

    private void add(PkPageItemDTO pkPageItemDTO, ActivityPageItem activityPageItem) {
        // Expects a mapping to exist under the item's page item id, because its praise id is read
        // at once.
        PraisePkMapped praisePkMapped = praiseDAO.getPraisePkMapped(activityPageItem.getPageItemId());
        Praise praise = praiseDAO.getPraise(praisePkMapped.getPraiseId());
        // Reads the seed row (user -1), not any real user's vote.
        UserPraise userPraise = praiseDAO.getUserPraise(-1L/* userId */, activityPageItem.getPageItemId());
        pkPageItemDTO.add(activityPageItem, praise, praisePkMapped, userPraise);
    }

    @Override
    public PkPageItemDTO createPkPageItemDTO(long actId, long pageGroupId) {
        List<ActivityPageItem> allPkItems = getPkActivityPageItemList(actId, pageGroupId);

        // Fewer than two praise items means there is no pair, so this returns null rather than an
        // empty DTO.
        if (CollectionUtils.isEmpty(allPkItems) || allPkItems.size() < 2) {
            return null;
        }

        PkPageItemDTO pkPageItemDTO = new PkPageItemDTO();
        // Takes the two lowest-id praise items, because getPkActivityPageItemList sorts by id in
        // ascending order.
        createPkPageItemDTO(pkPageItemDTO, allPkItems.get(0), allPkItems.get(1));
        return pkPageItemDTO;
    }

    public int getPraiseNum(long pmid) {
    	// For example, pmid 42 gives the key "getPraiseNum42", the same key insertAndGetPraiseNum
    	// increments.
    	String key = new StringBuilder("getPraiseNum").append(pmid).toString();
    	String result = jedisUtil.get(key);
    	// A missing or non-integer cached value triggers a database count, which is then cached
    	// for 600 seconds.
    	if(result==null || !GenericValidator.isInt(result)) {
    		result = praiseDAO.countUserPraiseNum(pmid)+"";
    		jedisUtil.setEx(key, 600, result);
    	}
    	return Integer.parseInt(result);
    }
    
    
    /**
     * Sixteen shared lock objects. getKeyHashLock is given the user id string and this array to
     * pick one, so calls for the same user use the same lock.
     */
    private static final Object[] insertPraiseLocks = ConcurrentUtils.createArray(16);
    
    /**
     * Records one vote by userId for pmid unless the user has already voted for pmid or for the
     * opposing otherPmid, and returns the count for pmid either way.
     */
    public long insertAndGetPraiseNum(long userId, long pmid, long otherPmid) {
    	String key = key(userId, pmid);
		// The check and the insert sit under the per-user lock so that two concurrent calls for
		// one user cannot both pass the existence check.
		synchronized (ConcurrentUtils.getKeyHashLock(new StringBuilder(String.valueOf(userId)).toString(), insertPraiseLocks)) {
			UserPraise userPraise = praiseDAO.getUserPraise(userId, pmid);
			// 已赞过本方或对方时不再重复点赞
			if (userPraise != null || praiseDAO.getUserPraise(userId, otherPmid) != null)
				return getPraiseNum(pmid);
			// After inserting, marks the vote as TRUE in the hasPraise map so that a later
			// hasPraise call finds it without querying the database.
			praiseDAO.saveUserPraise(new UserPraise(userId, pmid, 1));
			((ConcurrentHashMap<String, Boolean>) userPraiseMapCache.getCache()).put(key, Boolean.TRUE);
		}
		String cacheKey = new StringBuilder("getPraiseNum").append(pmid).toString();
		// If the cached count has more than 10 seconds to live, it is incremented in place.
		// Otherwise it is rebuilt from the database, so an increment never lands on a key about to
		// expire.
		if(jedisUtil.ttl(cacheKey)>10) {
			return jedisUtil.incrBy(cacheKey, 1L);
		}
		// Locks on the array itself, so only one rebuild runs at a time across all pmids. The
		// fresh count replaces the key for 600 seconds.
		synchronized (insertPraiseLocks) {
			int result = praiseDAO.countUserPraiseNum(pmid);
			jedisUtil.setEx(cacheKey, 600, result+"");
			return result;
		}
    }

    
    /**
     * Static, so every instance shares it. hasPraise replaces it whole when stale, dropping all
     * entries at once.
     */
    private static ConHashMapCache<String, Boolean> userPraiseMapCache = new ConHashMapCache<String, Boolean>(512);
    
    public boolean hasPraise(long userId, long pmid) {
    	String key = key(userId, pmid);
    	// Once the refresh check passes the 5-minute mark, a fresh empty map replaces the old one,
    	// which limits how long a stored answer is reused.
    	if(DateUtilsForWeb.refreshOrMoreThanMinutes(userPraiseMapCache.getTimestamp(), 5)){
    		userPraiseMapCache = new ConHashMapCache<String, Boolean>(512);
    	}
    	Boolean result = ((ConcurrentHashMap<String, Boolean>) userPraiseMapCache.getCache()).get(key);
    	// On a miss the database answer is stored as TRUE or FALSE, so "not voted" is cached too,
    	// until the map is replaced or insertAndGetPraiseNum stores TRUE.
    	if(result==null) {
    		((ConcurrentHashMap<String, Boolean>) userPraiseMapCache.getCache()).put(key, result = (praiseDAO.getUserPraise(userId, pmid)==null?Boolean.FALSE : Boolean.TRUE));
    	}
    	return result;
    }
    

    /**
     * For example, userId 7 and pmid 42 give "7-42".
     */
    private static final String key(long userId, long pmid) {
    	return new StringBuilder(String.valueOf(userId)).append("-").append(pmid).toString();
	}


	private List<ActivityPageItem> getPkActivityPageItemList(long actId, long pageGroupId) {
        ActivityPageItem param = new ActivityPageItem();
        param.setActId(actId);
        param.setPageGroupId(pageGroupId);
        param.setPage(new Pager(1, Integer.MAX_VALUE));

        // Only the DAO's list is filtered and sorted below; param above does not reach it.
        List<ActivityPageItem> allPkItems =
                activityDAO.getActivityPageItemsByPageGroupId(actId, pageGroupId);
        if (CollectionUtils.isEmpty(allPkItems)) {
            return allPkItems;
        }

        // Removes the items that are not praise items, directly from the list the DAO returned.
        Iterator<ActivityPageItem> it = allPkItems.iterator();
        while (it.hasNext()) {
            if (!it.next().isPraise()) {
                it.remove();
            }
        }

        // Sorts by id in ascending order; for example, ids 9, 3, 5 become 3, 5, 9.
        Collections.sort(allPkItems, new Comparator<ActivityPageItem>() {

            @Override
            public int compare(ActivityPageItem o1, ActivityPageItem o2) {
                return Long.valueOf(o1.getId()).compareTo(Long.valueOf(o2.getId()));
            }
        });
        
        return allPkItems;
    }

    private void createPkPageItemDTO(
            PkPageItemDTO pkPageItemDTO,
            ActivityPageItem pageItem1,
            ActivityPageItem pageItem2) {
        // The lower idx goes first, and on equal idx pageItem1 stays first.
        if (pageItem1.getIdx() <= pageItem2.getIdx()) {
            add(pkPageItemDTO, pageItem1);
            add(pkPageItemDTO, pageItem2);
        } else {
            add(pkPageItemDTO, pageItem2);
            add(pkPageItemDTO, pageItem1);
        }
    }

    public List<PkPageItemDTO> createPkPageItemDTOList(long actId, long pageGroupId) {
        List<ActivityPageItem> allPkItems = getPkActivityPageItemList(actId, pageGroupId);

        if (CollectionUtils.isEmpty(allPkItems) || allPkItems.size() < 2) {
            return null;
        }

        List<PkPageItemDTO> pkPageItemDTOList = new ArrayList<PkPageItemDTO>();
        // Pairs from the highest index down. With 5 items it pairs 4 with 3 and 2 with 1, leaving
        // index 0 out. With 4 items it pairs 3 with 2 and 1 with 0.
        for (int i = allPkItems.size() - 1; i > 0; i -= 2) {
            PkPageItemDTO pkPageItemDTO = new PkPageItemDTO();
            createPkPageItemDTO(pkPageItemDTO, allPkItems.get(i), allPkItems.get(i - 1));
            pkPageItemDTOList.add(pkPageItemDTO);
        }
        return pkPageItemDTOList;
    }

}
