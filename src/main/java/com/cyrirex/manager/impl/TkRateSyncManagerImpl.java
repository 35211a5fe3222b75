/*
 * Queues items for asynchronous commission-rate syncing. Each added item is copied into an
 * AitaobaoRateInfo and run as an AitaobaoRateSynTask on a two-thread pool that is created on first
 * use. A task with a positive rate writes today's detail row and the main rate row, and it
 * refreshes the two cached item variants only when that write happened. A task with a zero or
 * negative rate skips the database and goes straight to the cache. Afterwards the task writes one
 * classification line to the rate cover log and reports its delay from add to finish to
 * TkRateSyncLog, which periodically logs totals and per-window counts.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.cache.Cache;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.item.common.TkItemRateSource;
import com.cyrirex.item.dao.ICTkItemRateDAO;
import com.cyrirex.item.dao.ICTkItemRateDetailDAO;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.TkItemRate;
import com.cyrirex.item.domain.TkItemRateDetail;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.manager.TkRateSyncManager;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

public class TkRateSyncManagerImpl
        implements TkRateSyncManager, InitializingBean {

    private static final Log logger = LogFactory.getLog(TkRateSyncManagerImpl.class);
    /**
     * Separate named log that gets one line per finished task, in the form itemId,1,rateFrom.
     */
    private static final Log ratioCoverLog = LogFactory.getLog("rate_cover_log");
    /**
     * Both namespaces key their entries by the item id as a decimal string. ItemAdapter records
     * which namespace an object came from, so the refreshed object is written back under the same
     * namespace and key.
     */
    private static final String ITEM_CACHE_NAMESPACE_IC = "queryItemByIdFromCache";
    private static final String ITEM_CACHE_NAMESPACE_OLD = "queryItemById_Cache";
    private static final String SOURCE_AITAOBAO
            = TkItemRateSource.AITAOBAO.source();
    /**
     * Core and maximum are equal, so the pool keeps two worker threads and the 60 second
     * keep-alive never shrinks it; further tasks wait in queue.
     */
    private static final int POOL_CORE_SIZE = 2;
    private static final int POOL_MAX_SIZE = 2;
    /**
     * The window is flushed once 1000 adds have accumulated or 60000 ms have passed since the last
     * flush; both conditions are checked only when an item is added.
     */
    private static final int LOG_MAX_COUNT = 1000;
    private static final long LOG_MAX_TIMES = 60 * 1000L;

    /**
     * Bounded at 50000. When it is full and both threads are busy, the rejection handler polls
     * this same queue to drop the oldest waiting task.
     */
    private final BlockingQueue<Runnable> queue
            = new LinkedBlockingQueue<Runnable>(50000);
    /**
     * Built on the first add by initExecutor, not at construction.
     */
    private Executor executor;
    /**
     * Assigned in afterPropertiesSet and read by the pool threads when they refresh cached items.
     */
    private Cache cache;
    /**
     * Updated both from caller threads (add) and from pool threads (complete).
     */
    private final TkRateSyncLog rateSyncLog = new TkRateSyncLog();

    @Autowired
    private ICItemTF8Manager iCItemTF8Manager;
    @Autowired
    private CacheManager cacheManager;
    @Autowired
    private ICTkItemRateDAO icTkItemRateDAO;
    @Autowired
    private ICTkItemRateDetailDAO icTkItemRateDetailDAO;

    /**
     * Copies the item's id, nick, rate and creation time now, so later changes to the Item do not
     * reach the queued task and the measured delay starts here. When the pool is full, execute
     * goes through the rejection handler rather than throwing.
     */
    @Override
    public void addRateInfoForSync(Item item) {
        // initExecutor checks again under its lock, so callers that race on the first add share
        // one pool.
        if (executor == null) {
            initExecutor();
        }

        AitaobaoRateInfo rateInfo = new AitaobaoRateInfo(item);
        executor.execute(new AitaobaoRateSynTask(rateInfo));
        rateSyncLog.add();
    }

    /**
     * A null or empty list is ignored; otherwise each item is queued separately, in list order.
     */
    @Override
    public void addRateInfoForSync(List<Item> itemList) {
        if (CollectionUtils.isNotEmpty(itemList)) {
            for (Item item : itemList) {
                this.addRateInfoForSync(item);
            }
        }
    }

    /**
     * Returns true only after it has written a new detail row for today. Then the main TkItemRate
     * row for the item is updated in place, or inserted when the update touched no row. If a
     * detail row for today already exists, nothing is written and false is returned, so the caller
     * leaves the cache alone. The two log branches report either a rate mismatch or a matching
     * rate whose stored source is ORDER.
     */
    private boolean updateTkItemRate(AitaobaoRateInfo rateInfo) {
		// 从明细中查询当天数据
		TkItemRateDetail itemRateDetail = icTkItemRateDetailDAO.getTkItemRateDetailByItemIdAndUpdated(rateInfo.itemId, new Date());
		if (itemRateDetail != null) {
			// 存在当天数据时只记录日志, 不再更新
			if (!ObjectUtils.equals(itemRateDetail.getRate(), rateInfo.rate)) {
	            logger.error(new StringBuilder()
	                    .append("爱淘宝搜索到的比例和tkRate表里面比例不一致，")
	                    .append("AitaobaoRateInfo：").append(rateInfo)
	                    .append(", ")
	                    .append("TkItemRate：").append(itemRateDetail)
	                    .toString()
	            );
			} else {
				if (TkItemRateSource.ORDER.equals(itemRateDetail.getSource())) {
					logger.error(new StringBuilder()
                    .append("tk_rate表存在当天入库的实时订单获取到的淘客佣金比例信息，")
                    .append("TkItemRate：").append(itemRateDetail)
                    .toString()
					);
				}
			}
			return false;
		} else {
			// The new detail row always carries the AITAOBAO source, so a later task for the same
			// item on the same day finds it and stops at the branch above.
			itemRateDetail = new TkItemRateDetail();
			itemRateDetail.setItemId(rateInfo.itemId);
			itemRateDetail.setNick(rateInfo.nick);
			itemRateDetail.setRate(rateInfo.rate);
			itemRateDetail.setSource(SOURCE_AITAOBAO);
			icTkItemRateDetailDAO.saveTkItemRateDetail(itemRateDetail);
		}
		
		
		int result;
		TkItemRate tkItemRate = new TkItemRate();
        tkItemRate.setItemId(rateInfo.itemId);
        tkItemRate.setRate(rateInfo.rate);
        tkItemRate.setSource(SOURCE_AITAOBAO);
        tkItemRate.setNick(rateInfo.nick);
        // The DAO returns the number of affected rows; for example, an item with no main rate row
        // yet gives 0 and takes the insert below.
        result = icTkItemRateDAO.updateTkItemRateByItemId(tkItemRate);
        // 没有更新到记录时新增
        if (result == 0) {
        	icTkItemRateDAO.saveTkItemRate(tkItemRate);
        }
        return true;
    }

    /**
     * The two namespaces are handled independently. A cache miss in either one gives an empty
     * adapter, which refreshItemCacheIfNecessary skips.
     */
    private void refreshItemCache(AitaobaoRateInfo rateInfo) {
        String itemId = String.valueOf(rateInfo.itemId);
        //处理新item
        Item icItem = (Item)cache.get(ITEM_CACHE_NAMESPACE_IC, itemId);
        ItemAdapter icItemAdapter = new ItemAdapter(icItem);
        refreshItemCacheIfNecessary(rateInfo, icItemAdapter);
        //处理旧item
        com.cyrirex.domain.Item item
                = (com.cyrirex.domain.Item)cache.get(ITEM_CACHE_NAMESPACE_OLD, itemId);
        ItemAdapter itemAdapter = new ItemAdapter(item);
        refreshItemCacheIfNecessary(rateInfo, itemAdapter);
    }

    /**
     * Changes the cached object through the adapter and puts it back, returning true only when it
     * did so; items missing from the cache or carrying TF8 data are left alone. A rate of zero or
     * less sets rateFrom 10, tkRate 0 and hasTkReport false. A rate of exactly 1 sets rateFrom 6
     * and tkRate 0. Anything higher copies the rate and sets rateFrom 1. Each branch writes only
     * when the cached values differ. For example, rate 30 against a cached 30.7 with rateFrom 1
     * compares 30 to 30 after getTkRate truncates, so nothing is written.
     */
    private boolean refreshItemCacheIfNecessary(AitaobaoRateInfo rateInfo, ItemAdapter item) {
        if (item.isNull() || item.isItemTF8()) {
            return false;
        }

        if (rateInfo.rate <= 0) {
            if (item.getRateFrom() != 10) {
                item.setRateFrom(10);
                item.setTkRate(0F);
                item.setHasTkReport(false);
                cache.put(item.cacheNamespace, item.itemId, item.getCacheItem());
                return true;
            }
        } else if (rateInfo.rate == 1) {
            if (item.getRateFrom() != 6) {
                item.setRateFrom(6);
                item.setTkRate(0F);
                cache.put(item.cacheNamespace, item.itemId, item.getCacheItem());
                return true;
            }
        } else {
            if (item.getTkRate() != rateInfo.rate
                    || item.getRateFrom() != 1) {
                item.setTkRate(rateInfo.rate);
                item.setRateFrom(1);
                cache.put(item.cacheNamespace, item.itemId, item.getCacheItem());
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a rateFrom value and logs it. The value is 5 when the item is among the current active
     * TF8 ids. Otherwise it comes from the stored TkItemRate: 12 if the row was updated today with
     * ORDER source, 1 if it was updated today with any other source, 2 if it was updated within
     * the last month, and 6 when there is no row or the row is older. For example, a row last
     * updated ten days ago gives 2.
     */
    private void logForSpider(long itemId) {
        int rateFrom;
        //判断商品是否有实时佣金
        CacheContext.onlyReadCache.set(true);
        // The onlyReadCache flag is on only for this lookup and is switched off straight after it,
        // before the DAO read below.
        Set<Long> itemTf8Ids = iCItemTF8Manager.getCurrentActiveItemIds();
        CacheContext.onlyReadCache.set(false);
        if (CollectionUtils.isNotEmpty(itemTf8Ids)
                && itemTf8Ids.contains(itemId)) {
            rateFrom = 5;
        } else {
            //判断是不是兜底数据
            TkItemRate tkItemRate = icTkItemRateDAO.getTkItemRateByItemId(itemId);
            if (tkItemRate != null
                    && Tf8DateUtils.isSameDay(tkItemRate.getUpdated(), new Date())) {
            	if (TkItemRateSource.ORDER.equals(tkItemRate.getSource())) { // 订单比例替换
            		rateFrom = 12;
            	} else {
            		rateFrom = 1;
            	}
            } else if (tkItemRate != null
                    && DateUtils.addMonths(new Date(), -1).before(tkItemRate.getUpdated())) {
                rateFrom = 2;
            } else {
                rateFrom = 6;
            }
        }

        // Example line for an item whose row was updated last week: 123,1,2.
        ratioCoverLog.error(new StringBuilder()
                .append(itemId)
                .append(",1,")
                .append(rateFrom)
                .toString());
    }

    /**
     * Synchronized together with the null check, so only one pool is ever built.
     */
    private synchronized void initExecutor() {
        if (executor == null) {
            // Runs when the queue is full and both threads are busy. It removes the oldest waiting
            // task from the head of the shared queue, resubmits the new task into the freed slot,
            // and logs the dropped task through its toString. If the queue has already drained,
            // poll returns null and null is what gets logged.
            RejectedExecutionHandler rejectedHandler
                    = new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(
                        Runnable newTask, ThreadPoolExecutor executor) {

                    Runnable rejectedTask = queue.poll();
                    executor.execute(newTask);

                    logger.error(new StringBuilder()
                            .append("爱淘宝佣金比例同步任务因为处理量达到最大值，")
                            .append("被丢弃：")
                            .append(rejectedTask)
                            .toString()
                    );
                }
            };
            executor = new ThreadPoolExecutor(
                    POOL_CORE_SIZE,
                    POOL_MAX_SIZE,
                    60L,
                    TimeUnit.SECONDS,
                    queue, rejectedHandler);
        }
    }

    /**
     * Carries one rate snapshot through the database, cache and logging steps.
     */
    private class AitaobaoRateSynTask implements Runnable {
        private AitaobaoRateInfo rateInfo;

        public AitaobaoRateSynTask (AitaobaoRateInfo rateInfo) {
            this.rateInfo = rateInfo;
        }

        @Override
        public void run() {
            // A rate of zero or less short-circuits before updateTkItemRate, so no rows are
            // written but the cache is still marked as having no rate. A positive rate refreshes
            // the cache only when today's detail row was new.
            boolean updated = rateInfo.rate <= 0 || updateTkItemRate(rateInfo);

            if (updated) {
                refreshItemCache(rateInfo);
            }

            // Runs whether or not anything was updated. The delay then reported is measured from
            // the snapshot's creation; for example, a task created at t and finished at t+250
            // reports 250 ms.
            logForSpider(rateInfo.itemId);
            rateSyncLog.complete(System.currentTimeMillis() - rateInfo.createTimes);
        }

        /**
         * Used by the rejection handler to describe the dropped task in its log line.
         */
        @Override
        public String toString() {
            return new StringBuilder()
                    .append("爱淘宝佣金比例同步任务：")
                    .append(rateInfo)
                    .toString();
        }
    }

    //爱淘宝抓取到的佣金比例数据信息
    private static class AitaobaoRateInfo {
        /**
         * The rate is getOriginRate cast to long, which truncates toward zero. For example, 2.9
         * becomes 2, and 0.5 becomes 0 and is then handled as no rate.
         */
        private long itemId;
        private String nick;
        private long rate;
        private boolean isTmall;
        private long createTimes;
        public AitaobaoRateInfo(Item item) {
            this.itemId = item.getId();
            this.nick = item.getNick();
            this.rate = (long) item.getOriginRate();
            this.isTmall = item.isTianmao();
            this.createTimes = System.currentTimeMillis();
        }
        @Override
        public String toString() {
            StringBuilder result = new StringBuilder(128);
            result.append("商品ID: ").append(itemId).append(";");
            result.append("商家昵称: ").append(nick).append(";");
            result.append("佣金比例: ").append(rate).append(";");
            result.append("是否天猫：").append(isTmall).append(";");
            result.append("创建时间: ").append(Tf8DateUtils.getFormatForSecond(new Date(createTimes))).append(";");
            return result.toString();
        }
    }

    /**
     * Gives one interface over the two cached item classes. Each constructor fills exactly one of
     * icItem and item, plus the matching namespace; a null argument leaves every field null, which
     * isNull reports. Every accessor prefers icItem and otherwise uses item, so callers must check
     * isNull first or the fallback branch dereferences null.
     */
    private static class ItemAdapter {
        private String itemId;
        private String cacheNamespace;
        private Item icItem;
        private com.cyrirex.domain.Item item;
        public ItemAdapter(Item icItem) {
            if (icItem == null) {
                return;
            }
            this.icItem = icItem;
            this.itemId = String.valueOf(icItem.getId());
            this.cacheNamespace = ITEM_CACHE_NAMESPACE_IC;
        }

        public ItemAdapter(com.cyrirex.domain.Item item) {
            if (item == null) {
                return;
            }
            this.item = item;
            this.itemId = String.valueOf(item.getId());
            this.cacheNamespace = ITEM_CACHE_NAMESPACE_OLD;
        }

        public boolean isNull() {
            if (icItem == null && item == null) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Casting to long drops the fraction before the comparison in refreshItemCacheIfNecessary.
         */
        public long getTkRate() {
            if (icItem != null) {
                return (long) icItem.getOriginalTkRate();
            } else {
                return (long) item.getOriginalTkRate();
            }
        }

        public void setTkRate(float tkRate) {
            if (icItem != null) {
                icItem.setTkRate(tkRate);
            } else {
                item.setTkRate(tkRate);
            }
        }

        public int getRateFrom() {
            if (icItem != null) {
                return icItem.getRateFrom();
            } else {
                return item.getRateFrom();
            }
        }

        public void setRateFrom(int rateFrom) {
            if (icItem != null) {
                icItem.setRateFrom(rateFrom);
            } else {
                item.setRateFrom(rateFrom);
            }
        }

        public void setHasTkReport(boolean hasTkReport) {
            if (icItem != null) {
                icItem.setHasTkReport(hasTkReport);
            } else {
                item.setHasTkReport(hasTkReport);
            }
        }

        /**
         * Returns the same instance that was fetched from the cache, so the put stores the changed
         * object itself.
         */
        public Object getCacheItem() {
            return icItem == null ? item : icItem;
        }

        /**
         * Any non-null TF8 data on the wrapped item makes refreshItemCacheIfNecessary leave that
         * item alone.
         */
        public boolean isItemTF8() {
            if (icItem != null) {
                if (icItem.getItemTF8() != null) {
                    return true;
                }
            } else {
                if (item.getItemTF8() != null) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Spring calls this after the autowired fields are injected; pool threads later read the cache
     * field when refreshing items.
     */
    public void afterPropertiesSet() throws Exception {
        this.cache = cacheManager.getDefaultCache();
    }

    /**
     * The atomic totals count every add and completion since construction. The int and long fields
     * describe the current window since the last flush and are guarded by this object's lock.
     * syncMaxDelayTimes stays at -1 until a completion arrives in the window.
     */
    private static class TkRateSyncLog {

        private final AtomicLong addAllCount = new AtomicLong();
        private final AtomicLong completedCount = new AtomicLong();

        private int lastAddCount;
        private int lastCompleteCount;
        private long syncMaxDelayTimes;
        private long lastLogTime;

        public TkRateSyncLog() {
            this.reset();
        }

        /**
         * Checks for a flush before counting, so the add that triggers a flush is counted in the
         * next window. For example, with 1000 adds already in the window, the 1001st add logs 1000
         * new adds, resets, and then counts itself as 1.
         */
        public void add() {
            this.logIfNecessary();

            addAllCount.incrementAndGet();

            synchronized (this) {
                lastAddCount++;
            }
        }

        /**
         * Keeps the largest delay in the window; a completion never triggers a flush by itself.
         */
        public void complete(long times) {
            completedCount.incrementAndGet();
            synchronized (this) {
                if (times > this.syncMaxDelayTimes) {
                    this.syncMaxDelayTimes = times;
                }
                lastCompleteCount++;
            }
        }

        public synchronized void reset() {
            this.lastAddCount = 0;
            this.lastCompleteCount = 0;
            this.lastLogTime = System.currentTimeMillis();
            this.syncMaxDelayTimes = -1;
        }

        /**
         * Reads the window fields without the lock as a cheap pre-check. logString repeats the
         * check under the lock, so only one of several racing callers logs and resets.
         */
        public boolean logIfNecessary() {
            if (!this.shouldLog()) {
                return false;
            }

            return this.logString();
        }


        private boolean shouldLog() {
            return lastAddCount >= LOG_MAX_COUNT
                || (System.currentTimeMillis() - lastLogTime) >= LOG_MAX_TIMES;
        }

        public synchronized boolean logString() {
            if (!this.shouldLog()) {
                return false;
            }

            // Pending is the total added minus the total completed; for example, 1500 added and
            // 1200 completed logs 300.
            logger.error(new StringBuilder(128)
                    .append("添加需要同步数量：").append(addAllCount.get()).append(";")
                    .append("已同步数量：").append(completedCount.get()).append(";")
                    .append("待同步数量：").append(addAllCount.get() - completedCount.get()).append(";")
                    .append("日志记录距离上一次间隔时间：").append(System.currentTimeMillis() - lastLogTime).append(";")
                    .append("新添加数量：").append(lastAddCount).append(";")
                    .append("新完成数量：").append(lastCompleteCount).append(";")
                    .append("从添加到完成最长延迟时间：").append(syncMaxDelayTimes).append(";")
                    .toString());
            // Starts a new window and timer; the atomic totals are never reset.
            this.reset();
            return true;
        }
    }

}
