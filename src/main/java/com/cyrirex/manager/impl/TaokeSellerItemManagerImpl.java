/*
 * Maintains spider-selected seller items in TaokeSellerItemDAO and keeps them consistent with the
 * trade-center records read from ItemDAO. Incoming items are saved or updated, and when they
 * change compareAndUpdateTaokeSellerItem compares them with the stored row to decide whether price
 * and rate changes should hide the item, reset it to unchecked or simply merge the new data.
 * compareAndOffSaleSpiderSelected takes live spider-selected trade-center records off sale when
 * the item fails its checks. existsTaokeItem answers membership from a caller-owned cache of every
 * stored item id, rebuilding it at most every ten minutes. Operator actions set a row's status by
 * its primary id.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.TaokeItemStatusType;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.dao.ItemDAO;
import com.cyrirex.dao.TaokeSellerItemDAO;
import com.cyrirex.domain.CacheObject;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.TaokeSellerItem;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.TaokeSellerItemManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class TaokeSellerItemManagerImpl implements TaokeSellerItemManager {

    /**
     * Logs go to a named logger, and most outcomes, including expected ones, are written at error
     * level.
     */
    private static final Log logger = LogFactory.getLog("taoke_seller_product_log");

    @Autowired
    private TaokeSellerItemDAO taokeSellerItemDAO;

    @Autowired
    private ItemDAO itemDAO;

    @Override
    public void saveOrUpdateTaokeSellerItem(List<TaokeSellerItem> taokeSellerItems,
            CacheObject<Map<Long, Boolean>> existsTaokeItemCache) {
        for (TaokeSellerItem taokeSellerItem : taokeSellerItems) {
            if (this.getTaokeSellerItemByItemId(taokeSellerItem.getItemId()) != null) {
                // 如果处于其他状态，回退到未检测状态
                taokeSellerItem.setItemStatus(TaokeItemStatusType.NO_CHECK_TYPE.getValue());
                taokeSellerItemDAO.updateTaokeSellerItem(taokeSellerItem);
            } else {
                taokeSellerItemDAO.saveTaokeSellerItem(taokeSellerItem);
            }
        }
    }

    @Override
    public List<TaokeSellerItem> getTaokeSellerItemByCondition(Map<String, Object> map) throws ManagerException {
        return taokeSellerItemDAO.getTaokeSellerItemByCondition(map);
    }

    @Override
    public int countTaokeSellerItemsByCondition(Map<String, Object> map) throws ManagerException {
        return taokeSellerItemDAO.countTaokeSellerItemsByCondition(map);
    }

    @Override
    public boolean compareAndOffSaleSpiderSelected(TaokeSellerItem taokeSellerItem, boolean filterResult) {
        int update = -1;
        // A failed filter takes the item off sale directly, without looking at trade-center
        // records.
        if (!filterResult) {
            update = itemDAO.offSaleSpiderSelected(taokeSellerItem.getItemId());
        } else {
            List<ItemTF8> itemTF8List = itemDAO.getItemTF8ByItemID(taokeSellerItem.getItemId() + "");
            if (!CollectionUtils.isEmpty(itemTF8List)) {
                for (ItemTF8 itemTF8 : itemTF8List) {
                    if ("爬虫选品".equals(itemTF8.getCorporateType())) { // 是爬虫选品才会去下架
                        // Records whose end time has passed are ignored; only the first live
                        // spider record that fails a check triggers the off-sale, then the loop
                        // stops.
                        if (new Date().before(itemTF8.getEnd())) { // 只检查未失效的爬虫选品
                            if (!taokeSellerItem.baseValidCheck()
                                    || priceOrRateIsFailed(itemTF8, taokeSellerItem)) {
                                /** 基础校验不通过或价格、比率不满足时下架 **/
                                update = itemDAO.offSaleSpiderSelected(taokeSellerItem.getItemId());
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (update != -1) {
            logger.error("[MmsTF8Item update] expected result 1 but " + update + " [Item-string]" + taokeSellerItem.toString());
        }
        if (update > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int updateTaokeSellerItem(TaokeSellerItem taokeSellerItem) {
        int update = taokeSellerItemDAO.updateTaokeSellerItem(taokeSellerItem);
        if (update != 1) {
            logger.error("[TaokeSellerItem update] expected result 1 but " + update + " [Item-string]"
                    + taokeSellerItem.toString());
        }
        return update;
    }

    private TaokeSellerItem composite(TaokeSellerItem taokeSellerItem) {
        TaokeSellerItem existsItem = this.getTaokeSellerItemByItemId(taokeSellerItem.getItemId());
        if (existsItem != null) {
            taokeSellerItem = existsItem.compositeBaseInfo(taokeSellerItem);
        } else {
            logger.error("[TaokeSellerItem composite] expected exists result 1 but '0' for item_id ["
                    + taokeSellerItem.getItemId() + "]");
        }
        return taokeSellerItem;
    }

    @Override
    public TaokeSellerItem getTaokeSellerItemByItemId(long itemId) {
        // Capacity 1 and load factor 1 fit the single key without a resize.
        Map<String, Object> param = new HashMap<String, Object>(1, 1);
        param.put("itemId", itemId);
        List<TaokeSellerItem> itemList = taokeSellerItemDAO.getTaokeSellerItemByCondition(param);
        // The lookup has three outcomes: no row gives null, one row is returned, and more than one
        // throws IllegalStateException, which also reaches saveOrUpdate, composite and
        // compareAndUpdate.
        if (CollectionUtils.isEmpty(itemList)) {
            return null;
        } else if (itemList.size() == 1) {
            return itemList.get(0);
        } else { // 不可能出现
            throw new IllegalStateException("[TaokeSellerItem query] expected exists result 1 but '"
                    + itemList.size() + "' for item_id [" + itemId + "]");
        }
    }

    /**
     * 判断当前爬虫商品的价格是否超过底价1块钱以上，或比率低于交易中心商品的比率
     * 
     * @return true 不满足
     */
    private final boolean priceOrRateIsFailed(ItemTF8 itemTF8, TaokeSellerItem taokeSellerItem) {
        // A price above the trade-center real price fails only when it is at least 1 higher: 10.5
        // against 9.0 differs by 1.5 and fails, while 9.8 against 9.0 passes.
        if (taokeSellerItem.getPrice() > itemTF8.getRealprice()) {
            if (!approach(taokeSellerItem.getPrice(), itemTF8.getRealprice(), 1.0F)) {
                return true;
            }
        }
        if (taokeSellerItem.getRate() < itemTF8.getRate()) {
            return true;
        }
        return false;
    }

    /**
     * 判断两个float之差是否小于compare
     */
    private final boolean approach(float f1, float f2, float compare) {
        // The comparison is strict, so a difference of exactly 1.0 does not count as close.
        if (Math.abs(f1 - f2) < compare) {
            return true;
        }
        return false;
    }

    /**
     * 给定旧的和新的爬虫选品实体
     * 
     * @param taokeSellerItemOld
     *            旧的爬虫选品接口拉取的实体
     * @param taokeSellerItemNew
     *            新的爬虫选品接口推送的实体
     * @return true - 新价格高于旧价格，或新比率低于旧比率 false - 没有失败
     */
    private final boolean priceOrRateIsFailed(TaokeSellerItem taokeSellerItemOld, TaokeSellerItem taokeSellerItemNew) {
        if (taokeSellerItemNew.getPrice() > taokeSellerItemOld.getPrice()
                || taokeSellerItemNew.getRate() < taokeSellerItemOld.getRate()) {
            return true;
        }
        return false;
    }

    private final boolean priceOrRateEquals(TaokeSellerItem taokeSellerItemOld, TaokeSellerItem taokeSellerItemNew) {
        if (taokeSellerItemNew.getPrice() == taokeSellerItemOld.getPrice()
                && taokeSellerItemNew.getRate() == taokeSellerItemOld.getRate()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean compareAndUpdateTaokeSellerItem(TaokeSellerItem taokeSellerItem) {
        TaokeSellerItem oldItem = this.getTaokeSellerItemByItemId(taokeSellerItem.getItemId());
        if (oldItem == null) {
            logger.error("[TaokeSellerItem compareAndUpdateTaokeSellerItem] expected result 1 but 0 [Item-string]"
                    + taokeSellerItem.toString());
            return false;
        }

        if (oldItem.getItemStatus() == null) {
            logger.error("[TaokeSellerItem compareAndUpdateTaokeSellerItem] item field itemStatus is null [Item-string]"
                    + taokeSellerItem.toString());
            return false;
        }

        // A listed item is hidden only when no spider-selected trade-center record for it is still
        // live; otherwise it falls through to the price and rate checks below.
        if (TaokeItemStatusType.SALE_TYPE.getValue() == oldItem.getItemStatus().intValue()) {
            boolean offSell = true;
            List<ItemTF8> itemTF8List = itemDAO.getItemTF8ByItemID(taokeSellerItem.getItemId() + "");
            if (!CollectionUtils.isEmpty(itemTF8List)) {
                for (ItemTF8 itemTF8 : itemTF8List) {
                    if ("爬虫选品".equals(itemTF8.getCorporateType())) {
                        if (new Date().before(itemTF8.getEnd())) { // 爬虫选品未失效，不下架
                            offSell = false;
                            break;
                        }
                    }
                }
            }
            if (offSell) { // 在交易中心不存在未失效的爬虫选品，才下架
                /** 保持非上架状态 , 入库下架商品. **/
                oldItem.setItemStatus(TaokeItemStatusType.HIDE_TYPE.getValue());
                // compositeBaseInfo merges the pushed item into the stored one, and the merged
                // result is what gets written.
                this.updateTaokeSellerItem(oldItem.compositeBaseInfo(taokeSellerItem));
                return true;
            }
        }

        // Worse means a higher new price or a lower new rate; a rate drop with a price change
        // under 1 still returns early without writing, e.g. 20.0 to 20.6 with any rate.
        if (priceOrRateIsFailed(oldItem, taokeSellerItem)) {
            if (approach(oldItem.getPrice(), taokeSellerItem.getPrice(), 1.0F)) { // 红包金额变化小于1，不更新
                return true;
            }
            if (TaokeItemStatusType.SALE_TYPE.getValue() == oldItem.getItemStatus().intValue()) {
                // 新的爬虫价格或佣金不满足，并且原本爬虫是在上架状态，此时应该下架
                oldItem.setItemStatus(TaokeItemStatusType.HIDE_TYPE.getValue());
            }
            // The stored price and rate are read before the merge so they can be written back for
            // rejected items instead of the pushed values.
            float price = oldItem.getPrice();
            float rate = oldItem.getRate();
            TaokeSellerItem updateItem = oldItem.compositeBaseInfo(taokeSellerItem);
            // A row that was listed has just been hidden, so this branch applies only to rows
            // already marked not passed.
            if (TaokeItemStatusType.NO_PASS_TYPE.getValue() == oldItem.getItemStatus()) { // 审核未通过时保留原价格和比率
                updateItem.setPrice(price);
                updateItem.setRate(rate);
            }
            this.updateTaokeSellerItem(updateItem);
            return true;
        } else if (!priceOrRateEquals(oldItem, taokeSellerItem)) {
            if (approach(oldItem.getPrice(), taokeSellerItem.getPrice(), 1.0F)) {// 红包金额变化小于1，不更新
                return true;
            }
            if (TaokeItemStatusType.SALE_TYPE.getValue() != oldItem.getItemStatus().intValue()) {
                // 非上架状态的商品指标变化后，回退到未检测状态
                oldItem.setItemStatus(TaokeItemStatusType.NO_CHECK_TYPE.getValue());
            }
            this.updateTaokeSellerItem(oldItem.compositeBaseInfo(taokeSellerItem));
            return true;
        }
        // Same price and rate: the row is written only if the item's equals reports some other
        // difference.
        if (!oldItem.equals(taokeSellerItem)) {
            this.updateTaokeSellerItem(oldItem.compositeBaseInfo(taokeSellerItem));
            return true;
        } else { // 指标都未发生变化，比较无意义
            return false;
        }
    }

    @Override
    public boolean existsTaokeItem(CacheObject<Map<Long, Boolean>> existsTaokeItemCache, long itemId) {
        // Rebuilds only when the cache timestamp is more than 10 minutes old; otherwise the
        // existing map answers directly.
        if (Tf8DateUtils.moreThanMinutes(existsTaokeItemCache.getTimestamp(), 10)) {
            Map<Long, Boolean> existsMap = new HashMap<Long, Boolean>();
            int pageSize = 2000;
            long startId = 0;
            int returnSize = 0;
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("pageSize", pageSize);
            param.put("sidx", "id");
            param.put("sord", "asc");
            // Pages by offset in id order and stops at the first short page, e.g. 4500 rows are
            // read as 2000, 2000 and 500; exactly 4000 rows need a third, empty query.
            do {
                param.put("startNum", startId);
                List<TaokeSellerItem> taokeSellerItemList = taokeSellerItemDAO.getTaokeSellerItemByCondition(param);
                returnSize = (taokeSellerItemList == null ? 0 : taokeSellerItemList.size());
                if (returnSize > 0) {
                    startId += pageSize;
                    for (TaokeSellerItem taokeSellerItem : taokeSellerItemList) {
                        existsMap.put(taokeSellerItem.getItemId(), Boolean.TRUE);
                    }
                }
            } while (returnSize == pageSize);
            // The map is replaced, not merged, so ids deleted since the last rebuild drop out, and
            // the timestamp restarts the 10-minute window.
            existsTaokeItemCache.setCache(existsMap);
            existsTaokeItemCache.setTimestamp(System.currentTimeMillis());
        }
        return existsTaokeItemCache.getCache().containsKey(itemId);
    }

    @Override
    public void deleteTaokeSellerItem(TaokeSellerItem taokeSellerItem) {
        int delete = taokeSellerItemDAO.deleteTaokeSellerItemByItemId(taokeSellerItem.getItemId());
        // Logged after every delete, including when exactly one row was removed.
        logger.error("[TaokeSellerItem delete] expected result 1 but " + delete + " [Item-string]"
                + taokeSellerItem.toString());
    }

    @Override
    public int compositeAndupdateTaokeSellerItem(TaokeSellerItem taokeSellerItem) {
        // When no stored row exists, composite logs it and the unmerged item is passed to the
        // update unchanged.
        return this.updateTaokeSellerItem(this.composite(taokeSellerItem));
    }

    @Override
    public TaokeSellerItem getTaokeSellerItemById(long id) {
        return taokeSellerItemDAO.getTaokeSellerItemById(id);
    }

    @Override
    public int updateTaokeSellerItemById(TaokeSellerItem taokeSellerItem) {
        return taokeSellerItemDAO.updateTaokeSellerItemById(taokeSellerItem);
    }

    @Override
    public void xiajia(long id, long itemId, String userName) throws Exception {
        // Takes the trade-center spider record off sale by item id, then hides the seller item row
        // by its own id.
        itemDAO.offSaleSpiderSelected(itemId); // 下架爬虫
        this.setTaokeSellerItemStatus(id, userName, TaokeItemStatusType.HIDE_TYPE.getValue());
    }

    @Override
    public void noPass(long id, String userName, int statusType) throws Exception {
        this.setTaokeSellerItemStatus(id, userName, statusType);
        logger.error(userName + ":审核未通过或隐藏商品下架,商品ID " + id + ",商品状态改为：" + statusType);
    }

    /**
     * 设置商品状态
     * 
     * @param id
     *            爬虫选品ID
     * @param userName
     *            操作员名字
     * @param statusType
     *            新的商品状态
     * @throws Exception
     *             异常
     */
    private void setTaokeSellerItemStatus(long id, String userName, int statusType) throws Exception {
        // Loads the whole row by primary id, changes only its status and writes the row back by
        // id.
        TaokeSellerItem item = taokeSellerItemDAO.getTaokeSellerItemById(id);
        item.setItemStatus(statusType);
        taokeSellerItemDAO.updateTaokeSellerItemById(item);
    }

    @Override
    public int countSellerByCondition(Map<String, Object> map) throws ManagerException {
        return taokeSellerItemDAO.countSellerByCondition(map);

    }

    @Override
    public List<TaokeSellerItem> getSellerItemByCondition(Map<String, Object> map) {
        return taokeSellerItemDAO.getSellerItemByCondition(map);
    }

    @Override
    public List<TaokeSellerItem> getSellerItemBySellerNick(Map<String, Object> map) {
        return taokeSellerItemDAO.getSellerItemBySellerNick(map);
    }

    @Override
    public List<String> getSellerNickBySaleItemInSevenDay(Date startTime) {
        return taokeSellerItemDAO.getSellerNickBySaleItemInSevenDay(startTime);
    }

}
