/*
 * Serves brand-sale events and their headers, discounts and items from the DAO, caching many reads
 * through CacheData with intervals of 60*5 or 60*10. The paged methods count matching rows first,
 * build a PageBean from the page size, page number and count, then fetch one slice into it. The
 * list methods return every matching item in one query. Status filters use the ONLINE value of
 * PinpaitNewStatus. flush and updatePinpaitItemEndtime are plain DAO calls.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.pinpaitnew.PinpaitNewStatus;
import com.cyrirex.dao.PinpaitDAO;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.pinpait.Pinpait;
import com.cyrirex.domain.pinpait.PinpaitHeader;
import com.cyrirex.domain.pinpait.PinpaitItem;
import com.cyrirex.domain.pinpait.PinpaitYouhui;
import com.cyrirex.manager.PinpaitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PinpaitManagerImpl implements PinpaitManager {

    private PinpaitDAO pinpaitDAO;

    public void setPinpaitDAO(PinpaitDAO pinpaitDAO) {
        this.pinpaitDAO = pinpaitDAO;
    }

    public List<Pinpait> findPinpait(int pageNo, int pageSize) {
        return pinpaitDAO.findOnePageValidPinpait(pageNo, pageSize);
    }

    public List<Pinpait> findPinpaitByCategoryId(Long categoryId) {
        return pinpaitDAO.findSpecialCategory(categoryId);
    }

    public List<Pinpait> findAll() {
        return pinpaitDAO.findAllValid();
    }

    public void flush() {
        pinpaitDAO.flush();
    }

    @CacheData(interval = 60 * 10)
    public PinpaitHeader getPaitantHeaderByPinpaitId(Long pinpaitId) {
        return pinpaitDAO.getPaitantHeaderByPinpaitId(pinpaitId);
    }

    public List<PinpaitYouhui> getPaitantYouhuiByPinpaitId(Long pinpaitId) {
        return pinpaitDAO.getPaitantYouhuiByPinpaitId(pinpaitId);
    }

    /**
     * A cached wrapper over the uncached method above, so callers choose between a fresh and a
     * cached discount list.
     */
    @CacheData(interval = 60 * 5)
    public List<PinpaitYouhui> getPaitantYouhuiByPinpaitIdFromCache(Long pinpaitId) {
        // Calls through this, so the call stays inside the class and the uncached method runs as
        // written.
        return this.getPaitantYouhuiByPinpaitId(pinpaitId);
    }

    @CacheData(interval = 60 * 5)
    public List<PinpaitItem> getPaitantItemByPinpaitId(Long pinpaitId) {
        return pinpaitDAO.getPaitantItemByPinpaitId(pinpaitId);
    }

    @CacheData(interval = 60 * 10)
    public List<Pinpait> getPaitantListByCatIdForWWW(Long catId) {
        return pinpaitDAO.getPaitantListByCatIdForWWW(catId);
    }

    @CacheData(interval = 60 * 5)
    public Pinpait getPaitantById(Long id) {
        return pinpaitDAO.getPaitantById(id);
    }

    @CacheData(interval = 60 * 10)
    public PageBean<PinpaitItem> getPinpaitItemPageByPinpaitId(long pinpaitId, int pageSize,
            int pageNo) {
        // Counts first so the PageBean can compute its start row; with zero rows the list query is
        // skipped and an empty list is set.
        int totalRows = pinpaitDAO.countUsablePinpaitItemByPinpaitId(pinpaitId);
        PageBean<PinpaitItem> page = new PageBean<PinpaitItem>(pageSize, pageNo, totalRows);
        if (totalRows == 0) {
            page.setList(new ArrayList<PinpaitItem>());
        } else {
            List<PinpaitItem> list = pinpaitDAO.getUsablePinpaitItemByPinpaitId(pinpaitId,
                    page.getStartNum(), page.getPageSize());
            page.setList(list);
        }
        return page;
    }

    @CacheData(interval = 60 * 10)
    public List<PinpaitItem> getAllPagedMemberPinpaitId() {
        return pinpaitDAO.getAllPagedMemberPinpaitId();
    }

    public int updatePinpaitItemEndtime(Long itemId) {
        return pinpaitDAO.updatePinpaitItemEndtime(itemId);
    }

    @CacheData(interval = 60 * 5)
    public PageBean<PinpaitItem> getOnlineActivePinPaitItemList(long pinpaitId, int pageNo,
            int pageSize) {
        int count = pinpaitDAO.countOnlineActivePinPaitItemList(pinpaitId,
                PinpaitNewStatus.ONLINE.getStatus());
        PageBean<PinpaitItem> result = new PageBean<PinpaitItem>(pageSize, pageNo, count);
        // The offset is computed here rather than taken from the PageBean: page 3 with size 20
        // starts at row 40 and page 1 at row 0. The list query runs even when the count is zero.
        List<PinpaitItem> items = pinpaitDAO.getOnlineActivePinPaitItemList(pinpaitId,
                PinpaitNewStatus.ONLINE.getStatus(), (pageNo - 1) * pageSize, pageSize);
        result.setList(items);
        return result;
    }

    @Override
    @CacheData(interval = 60 * 5)
    public List<PinpaitItem> getOnlineActivePinPaitItemList(long pinpaitId) {
        int count = pinpaitDAO.countOnlineActivePinPaitItemList(pinpaitId,
                PinpaitNewStatus.ONLINE.getStatus());
        // The count serves as the limit, so one query from row 0 returns every online item; a
        // count of 0 asks for no rows.
        List<PinpaitItem> items = pinpaitDAO.getOnlineActivePinPaitItemList(pinpaitId,
                PinpaitNewStatus.ONLINE.getStatus(), 0, count);
        return items;
    }

    @CacheData(interval = 60 * 10)
    public PinpaitItem getB2CPingpaitItemByPinpaitId(Long pinpaitId, String type,
            long sourceId) {
        return pinpaitDAO.getB2CPingpaitItemByPinpaitId(pinpaitId, type, sourceId);
    }

    /**
     * Same count-then-slice paging as getOnlineActivePinPaitItemList, using the WithPreAndOut
     * queries; this variant has no cache annotation.
     */
    public PageBean<PinpaitItem> getOnlineActivePinPaitItemListWithPreAndOut(long pinpaitId,
            int pageNo, int pageSize) {
        int count = pinpaitDAO.countOnlineActivePinPaitItemListWithPreAndOut(pinpaitId,
                PinpaitNewStatus.ONLINE.getStatus());
        PageBean<PinpaitItem> result = new PageBean<PinpaitItem>(pageSize, pageNo, count);
        List<PinpaitItem> items = pinpaitDAO.getOnlineActivePinPaitItemListWithPreAndOut(
                pinpaitId, PinpaitNewStatus.ONLINE.getStatus(), (pageNo - 1) * pageSize, pageSize);
        result.setList(items);
        return result;
    }

    @Override
    @CacheData(interval = 60 * 5)
    public List<PinpaitItem> getOnlineActivePinPaitItemListWithPreAndOut(long pinpaitId) {
        // Uses Integer.MAX_VALUE as the limit instead of counting first, so one query returns
        // every matching row.
        return pinpaitDAO.getOnlineActivePinPaitItemListWithPreAndOut(pinpaitId,
                PinpaitNewStatus.ONLINE.getStatus(), 0, Integer.MAX_VALUE);
    }
    
    @Override
    public List<PinpaitItem> getItemByPinpaitId(long pinpaitId) {
        return pinpaitDAO.getItemByPinpaitId(pinpaitId);
    }

    public Set<Long> getPinpaitIdWithPinpaitItemsAllPresale() {
        return pinpaitDAO.getPinpaitIdWithPinpaitItemsAllPresale();
    }


}
