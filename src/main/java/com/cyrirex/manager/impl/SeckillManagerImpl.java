/*
 * Manages seckill items: lookups clamped to a date range or a time window, paged listings by
 * status, item id or seller, and edits that are copied into the matching ItemTF8 item.
 * modifySeckillItem is the main write path: it saves the seckill row, then finds the ItemTF8 by
 * the row's previous item id and time window and either inserts or updates it. offShelfSeckillItem
 * reuses that path after moving future times back to now. The paged methods turn a 1-based page
 * index into a row offset and wrap the DAO count and list in a PageBean, and several reads carry
 * CacheData.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.ItemDAO;
import com.cyrirex.dao.SeckillItemDAO;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.SeckillItem;
import com.cyrirex.exception.seckill.SeckillSyncException;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.SeckillManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SeckillManagerImpl implements SeckillManager {
    private final static Log log = LogFactory.getLog(SeckillManagerImpl.class);

    /**
     * Category id for normal seckill items, used in the DAO queries and as the category of the
     * ItemTF8 rows that modifySeckillItem writes.
     */
    private static final int SECKILL_TYPE_NORMAL = 5;

    /**
     * Category id passed only by getSingleSeckillItemsByDate.
     */
    private static final int SECKILL_TYPE_SINGLE = 6;

    private ItemManager itemManager;

    private SeckillItemDAO seckillItemDAO;

    private ItemDAO itemDAO;

    private ICTf8RateConfigManager iCTf8RateConfigManager;

    public void setSeckillItemDAO(SeckillItemDAO seckillItemDAO) {
        this.seckillItemDAO = seckillItemDAO;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public void setItemDAO(ItemDAO itemDAO) {
        this.itemDAO = itemDAO;
    }

    public void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager) {
        this.iCTf8RateConfigManager = iCTf8RateConfigManager;
    }

    /**
     * Clamps assignDate into the range from firstDate to lastDate and logs an error when it has
     * to, so a date after lastDate queries lastDate instead; it then returns the items for that
     * day.
     */
    public List<SeckillItem> getAssignSeckillItems(Date assignDate, Date firstDate, Date lastDate) {
        if (assignDate.before(firstDate)) {
            assignDate = firstDate;
            log.error("assignDate before firstDate");
        } else if (assignDate.after(lastDate)) {
            assignDate = lastDate;
            log.error("assignDate after lastDate");
        }
        return seckillItemDAO.getItemInDay(assignDate);
    }

    /**
     * Uses the same clamping as getAssignSeckillItems, but the query is limited to
     * SECKILL_TYPE_NORMAL.
     */
    @Override
    public List<SeckillItem> getSeckillItemsByDate(Date assignDate, Date firstDate, Date lastDate) {
        if (assignDate.before(firstDate)) {
            assignDate = firstDate;
            log.error("assignDate before firstDate");
        } else if (assignDate.after(lastDate)) {
            assignDate = lastDate;
            log.error("assignDate after lastDate");
        }

        return seckillItemDAO.getItemByDateAndCategoryId(assignDate, SECKILL_TYPE_NORMAL);
    }

    @Override
    public List<SeckillItem> getSeckillItemsByDate(Date assignDate, int hourValue) {

        // 取 2014 年 5 月指定日中，整点前 15 分钟到整点后 15 分钟的秒杀
        Calendar cBegin = Calendar.getInstance();

        // Both calendars start from the current time, so seconds and milliseconds carry over from
        // now; only the day of month comes from assignDate, and the year and month are fixed in
        // the set calls.
        Calendar cEnd = Calendar.getInstance();
        // hourValue 10 gives a window from 9:45 to 10:15; hourValue 0 gives hour -1, which the
        // lenient Calendar rolls back to 23:45 on the previous day.
        cBegin.set(2014, 4, assignDate.getDate(), hourValue - 1, 45);
        cEnd.set(2014, 4, assignDate.getDate(), hourValue, 15);

        return seckillItemDAO.getItemByTimeAndCategoryId(cBegin.getTime(), cEnd.getTime(), SECKILL_TYPE_NORMAL);
    }

    public List<SeckillItem> getSingleSeckillItemsByDate(Date assignDate, Date firstDate, Date lastDate) {
        if (assignDate.before(firstDate)) {
            assignDate = firstDate;
            log.error("assignDate before firstDate");
        } else if (assignDate.after(lastDate)) {
            assignDate = lastDate;
            log.error("assignDate after lastDate");
        }

        // After clamping, days 20, 22 and 24 of the month are moved back by one day, so the 22nd
        // queries the 21st; all other days pass through unchanged.
        Calendar c = Calendar.getInstance();
        c.setTime(assignDate);
        if (c.get(Calendar.DATE) == 20 || c.get(Calendar.DATE) == 22 || c.get(Calendar.DATE) == 24) {
            c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
            assignDate = c.getTime();
        }

        return seckillItemDAO.getItemByDateAndCategoryIdOrderyByPriceAndScore(assignDate, SECKILL_TYPE_SINGLE);
    }

    /**
     * 修改秒杀宝贝
     * 
     * @param seckillItem
     * @throws com.cyrirex.exception.seckill.SeckillSyncException
     */
    @Override
    public void modifySeckillItem(SeckillItem seckillItem) throws Exception {

        // 得到原先的秒杀对象
        SeckillItem seckillItem0 = seckillItemDAO.getItemById(seckillItem.getId());

        // The old row must be read before this update, because the ItemTF8 lookup below uses its
        // previous item id and time window; after updateItem the seckill row stays changed even if
        // the copy below fails.
        seckillItemDAO.updateItem(seckillItem);

        // 得到对应的淘粉吧宝贝
        try {
            // Any failure from here on is wrapped in SeckillSyncException, including a null
            // seckillItem0 when no row has the given id.
            ItemTF8 item1 = itemDAO.getItemTF8TimeLimit(seckillItem0.getTbItemId(), seckillItem0.getStartTime(),
                    seckillItem0.getEndTime());
            // 如果没有对应的宝贝，则插入数据
            if (item1 == null) {
                // A new ItemTF8 takes its tfbRate from the current common rate config and its nick
                // from the old row's shop title; every other field comes from the edited item.
                item1 = new ItemTF8();
                item1.setCorporateType("秒杀");
                item1.setEnd(seckillItem.getEndTime());
                item1.setStart(seckillItem.getStartTime());
                item1.setCategoryId(SECKILL_TYPE_NORMAL + 0L);
                item1.setTfbRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate());
                item1.setNick(seckillItem0.getShopTitle());

                item1.setOldprice(seckillItem.getPrice());
                item1.setRealprice(seckillItem.getRealPrice());
                item1.setRate(seckillItem.getRate());
                item1.setTbItemId(seckillItem.getTbItemId());
                item1.setTitle(seckillItem.getTitle());
                item1.setUrl(seckillItem.getUrl());
                itemDAO.addItem(item1);
            } else { // 否则直接进行更新
                // The update branch keeps the stored tfbRate and takes the nick from the edited
                // item rather than the old row.
                item1.setCorporateType("秒杀");
                item1.setEnd(seckillItem.getEndTime());
                item1.setStart(seckillItem.getStartTime());
                item1.setCategoryId(SECKILL_TYPE_NORMAL + 0L);
                item1.setNick(seckillItem.getShopTitle());
                item1.setOldprice(seckillItem.getPrice());
                item1.setRealprice(seckillItem.getRealPrice());
                item1.setRate(seckillItem.getRate());
                item1.setTbItemId(seckillItem.getTbItemId());
                item1.setTitle(seckillItem.getTitle());
                item1.setUrl(seckillItem.getUrl());
                itemDAO.updateItem(item1);
            }
        } catch (Exception e) {
            throw new SeckillSyncException(e);
        }
    }

    @Override
    public void offShelfSeckillItem(Long id, String reason) throws Exception {
        // The item is edited in memory and saved through modifySeckillItem, which reads the stored
        // row again, so the ItemTF8 lookup there still uses the times before clamping.
        SeckillItem seckillItem0 = seckillItemDAO.getItemById(id);
        seckillItem0.setOffShelfReason(reason);
        Date now = new Date();
        seckillItem0.setOffShelfTime(now);

        // 将晚于当前时间的 结束时间、上架时间、开始时间 改成当前时间
        if (seckillItem0.getEndTime() != null && seckillItem0.getEndTime().after(now)) {
            seckillItem0.setEndTime(now);
        }
        if (seckillItem0.getOnShelfTime() != null && seckillItem0.getOnShelfTime().after(now)) {
            seckillItem0.setOnShelfTime(now);
        }
        if (seckillItem0.getStartTime() != null && seckillItem0.getStartTime().after(now)) {
            seckillItem0.setStartTime(now);
        }

        modifySeckillItem(seckillItem0);
    }

    /**
     * 根据筛选条件分页取得对应的秒杀商品
     * 
     * @param type
     * @param status
     * @return PageBean<SeckillItem>
     */
    @Override
    public PageBean<SeckillItem> getSeckillItem(int type, SeckillItem.SecKillStatus status, int pageIndex, int pageSize) {
        // pageIndex is 1-based, so page 3 with size 20 starts at offset 40.
        int startIndex = (pageIndex - 1) * pageSize;
        int size = pageSize;
        int totalCount = 0;
        List<SeckillItem> list = new ArrayList<SeckillItem>();

        // At most one branch matches; a status that matches none of them, such as null, leaves the
        // count at 0 and the list empty.
        if (SeckillItem.SecKillStatus.OFF_KILL == status) {
            totalCount = seckillItemDAO.getOffKillSecKillItemCount(type);
            list = seckillItemDAO.getOffKillSecKillItem(type, startIndex, size);
        }

        if (SeckillItem.SecKillStatus.OFF_SHELF == status) {
            totalCount = seckillItemDAO.getOffShelfSecKillItemCount(type);
            list = seckillItemDAO.getOffShelfSecKillItem(type, startIndex, size);
        }

        if (SeckillItem.SecKillStatus.READY_TO_SHELF == status) {
            totalCount = seckillItemDAO.getReadyToShelfSecKillItemCount(type);
            list = seckillItemDAO.getReadyToShelfSecKillItem(type, startIndex, size);
        }

        if (SeckillItem.SecKillStatus.ON_KILL == status) {
            totalCount = seckillItemDAO.getOnKillSecKillItemCount(type);
            list = seckillItemDAO.getOnKillSecKillItem(type, startIndex, size);
        }

        if (SeckillItem.SecKillStatus.ON_SHELF == status) {
            totalCount = seckillItemDAO.getOnShelfSecKillItemCount(type);
            list = seckillItemDAO.getOnShelfSecKillItem(type, startIndex, size);
        }

        if (SeckillItem.SecKillStatus.ALL == status) {
            totalCount = seckillItemDAO.getSecKillItemCount(type);
            list = seckillItemDAO.getSecKillItem(type, startIndex, size);
        }

        // The PageBean is built from page size, page index and total count, and the rows of the
        // page are set afterwards.
        PageBean<SeckillItem> result = new PageBean<SeckillItem>(size, pageIndex, totalCount);
        result.setList(list);
        return result;
    }

    @Override
    @CacheData(interval = 10 * 60)
    public PageBean<SeckillItem> getCurrentOnShelf(int type, int pageIndex, int pageSize) {
        // Returns the same result as the status overload with ON_SHELF.
        return getSeckillItem(type, SeckillItem.SecKillStatus.ON_SHELF, pageIndex, pageSize);
    }

    @Override
    public void addSeckillItem(SeckillItem seckillItem) throws Exception {
        seckillItemDAO.addItem(seckillItem);
    }

    @Override
    public PageBean<SeckillItem> getSeckillItem(int type, Long itemId, int pageIndex, int pageSize) {
        // Uses the same 1-based offset as the status overload, filtered by item id instead of
        // status.
        int startIndex = (pageIndex - 1) * pageSize;
        int size = pageSize;
        int totalCount = seckillItemDAO.getSecKillItemCountByItemId(type, itemId);
        List<SeckillItem> list = seckillItemDAO.getSecKillItemByItemId(type, itemId, startIndex, size);

        PageBean<SeckillItem> result = new PageBean<SeckillItem>(size, pageIndex, totalCount);
        result.setList(list);
        return result;
    }

    @Override
    public PageBean<SeckillItem> getSeckillItem(int type, String seller, int pageIndex, int pageSize) {
        int startIndex = (pageIndex - 1) * pageSize;
        int size = pageSize;
        int totalCount = seckillItemDAO.getSecKillItemCountBySeller(type, seller, startIndex, size);
        List<SeckillItem> list = seckillItemDAO.getSecKillItemBySeller(type, seller, startIndex, size);

        PageBean<SeckillItem> result = new PageBean<SeckillItem>(size, pageIndex, totalCount);
        result.setList(list);
        return result;
    }

    @Override
    public SeckillItem getSeckillItemById(Long id) {
        return seckillItemDAO.getItemById(id);
    }

    @Override
    public void deleteSeckillItemById(Long id) {
        seckillItemDAO.deleteItemById(id);
    }

    /**
     * 按分类取得秒杀商品
     */
    @Override
    @CacheData(interval = 10 * 60)
    public List<SeckillItem> getSeckillItemsByCategoryId(long categoryId) {
        return seckillItemDAO.getSeckillItemsByCategoryId(categoryId);
    }

    @Override
    @CacheData(interval = 10 * 60)
    public int countCurrentOnShelf(int type) {
        // Uses the same count query as the ON_SHELF branch of getSeckillItem, so it matches the
        // totalCount of getCurrentOnShelf for the same type.
        return seckillItemDAO.getOnShelfSecKillItemCount(type);
    }
}
