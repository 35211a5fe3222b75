/*
 * Keeps the current Juhuasuan item ids in the default cache, under the NEW_JUHUASUAN_CACHE
 * namespace and key "itemIdList", and answers membership checks from that list. A refresh reads
 * fresh ids from CoreJhsProductService and stores them over the old list. It then evicts the
 * per-item "queryItemById_Cache" entries of every id found in only one of the two lists, so items
 * that left and items that joined are both reloaded. Cache read failures are logged and treated as
 * no cached list.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.cache.CacheManager;
import com.cyrirex.cache.CacheNamespace;
import com.cyrirex.manager.JuhuasuanManager;
import com.cyrirex.service.jhs.CoreJhsProductService;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JuhuasuanManagerImpl implements JuhuasuanManager {

    private static final Log log = LogFactory
            .getLog(JuhuasuanManagerImpl.class);

    private static final Log jhsLog = LogFactory
            .getLog("juhuasuan_log");

    private CacheManager cacheManager;

    private CoreJhsProductService coreJhsProductService;

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void setCoreJhsProductService(CoreJhsProductService coreJhsProductService) {
        this.coreJhsProductService = coreJhsProductService;
    }

    /**
     * 每次刷新之前先保存原来的数据,用于删除已经结束的数据
     */
    @Override
    public void refreshCurrentJuhuasuanItem() {
        // Progress is written at error level to the "juhuasuan_log" logger.
        jhsLog.error("RefreshCurrentJuhuasuanItem begin");
        List<Long> newItemIds = coreJhsProductService.getCurrentJhsItemIds();
        jhsLog.error("Current Juhuasuan Items is " + newItemIds.size());
        List<Long> cachedItemIds = null;
        try {
            // The old list must be read before the put below overwrites it, because it is the only
            // record of which ids were current before this refresh.
            cachedItemIds = (List<Long>) cacheManager.getDefaultCache().get(CacheNamespace.NEW_JUHUASUAN_CACHE.getNamespace(), "itemIdList");
        } catch (Exception e) {
            log.error("RefreshCurrentJuhuasuanItem error:" + e.getMessage(), e);
        }
        //保存新数据
        cacheManager.getDefaultCache().put(CacheNamespace.NEW_JUHUASUAN_CACHE.getNamespace(), "itemIdList", newItemIds);
        //删除过期数据
        if (cachedItemIds != null) {
            if (newItemIds != null) {
                // binarySearch needs a sorted list, so the new ids are sorted in place.
                Collections.sort(newItemIds);
            }
            // Old ids missing from the new list are evicted under both key variants, e.g. id 123
            // removes "123false" and "123true". With no new list, every old id is evicted.
            for (Long itemId : cachedItemIds) {
                boolean needRemove = true;
                if (newItemIds != null) {
                    int index = Collections.binarySearch(newItemIds, itemId);
                    if (index >= 0) {
                        needRemove = false;
                    }
                }
                if (needRemove) {
                    cacheManager.getDefaultCache().remove("queryItemById_Cache", itemId.longValue() + "" + false);
                    cacheManager.getDefaultCache().remove("queryItemById_Cache", itemId.longValue() + "" + true);
                }
            }
        }
        if (newItemIds != null) {
            if (cachedItemIds != null) {
                // The reverse pass evicts ids that are new since the last refresh. When no old
                // list was cached, every new id is evicted.
                Collections.sort(cachedItemIds);
            }
            for (Long itemId : newItemIds) {
                boolean needRemove = true;
                if (cachedItemIds != null) {
                    int index = Collections.binarySearch(cachedItemIds, itemId);
                    if (index >= 0) {
                        needRemove = false;
                    }
                }
                if (needRemove) {
                    cacheManager.getDefaultCache().remove("queryItemById_Cache", itemId.longValue() + "" + false);
                    cacheManager.getDefaultCache().remove("queryItemById_Cache", itemId.longValue() + "" + true);
                }
            }
        }
        jhsLog.error("RefreshCurrentJuhuasuanItem end");
    }

    /**
     * Reads the cached list on every call and scans it, so the answer is false until a refresh has
     * stored a list or when the cache read fails.
     */
    @Override
    public boolean isJuhuasuanItem(long itemId) {
        //聚划算的判断从缓存里面获取
        List<Long> cachedItemIds = getCurrentJuhuasuanItem();
        return isJuhuasuanItem(cachedItemIds, itemId);
    }

    @Override
    public boolean isJuhuasuanItem(List<Long> ids, long itemId) {
        // A null or empty list, or an id of zero or less, gives false. Null entries are skipped
        // during the scan.
        if (ids == null || ids.isEmpty() || itemId <= 0) {
            return false;
        }
        for (Long id : ids) {
            if (id != null && id.longValue() == itemId)
                return true;
        }
        return false;
    }

    /**
     * Returns null when nothing is cached yet or the read throws. The unchecked cast relies on
     * refresh having stored a List<Long>.
     */
    @Override
    public List<Long> getCurrentJuhuasuanItem() {
        List<Long> cachedItemIds = null;
        try {
            cachedItemIds = (List<Long>) cacheManager.getDefaultCache().get(CacheNamespace.NEW_JUHUASUAN_CACHE.getNamespace(), "itemIdList");
        } catch (Exception e) {
            log.error("RefreshCurrentJuhuasuanItem error:" + e.getMessage(), e);
        }
        return cachedItemIds;
    }
}
