/*
 * Records user clicks into a B2C mall under generated outer codes, and turns incoming ShangZhuang
 * orders into stored trades, trade items and a rebate (fanli) record.
 * saveShangZhuangTradeAndItemList is the entry point. An unseen order id is inserted with a fresh
 * sequence id, while a known one is compared with its stored trade and items so that only changed
 * parts are written back. createMallFanli builds the rebate record from the trade, the click
 * carrying the order's outer code, the clicking user, and amounts from getCommission. Rates come
 * from a per-item record valid at the order time, or else from the single built-in mall constant.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.dao.B2cMallDAO;
import com.cyrirex.dao.OuterCodeDAO;
import com.cyrirex.dao.SequenceDAO;
import com.cyrirex.dao.ShangZhuangDAO;
import com.cyrirex.domain.ItemB2C;
import com.cyrirex.domain.mall.UserB2cItem;
import com.cyrirex.domain.mall.b2c.B2cMall;
import com.cyrirex.domain.mall.b2c.ShangZhuangTrade;
import com.cyrirex.domain.mall.b2c.ShangZhuangTradeItem;
import com.cyrirex.fanli.constant.MallChannel;
import com.cyrirex.fanli.dao.FCMallFanliDAO;
import com.cyrirex.fanli.domain.MallFanli;
import com.cyrirex.manager.B2cMallManager;
import com.cyrirex.manager.ItemB2CManager;
import com.cyrirex.user.domain.User;
import com.cyrirex.user.manager.UCUserManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.ObjectUtils;

public class B2cMallManagerImpl implements B2cMallManager {
    /**
     * The only mall this manager knows. mallRate is a percentage, since getCommission multiplies
     * it by 0.01. tfbRate is the share of that commission paid out as fanli.
     */
    private enum B2cMallInfo {
        ShangZhuang(2, "尚妆网", 11.0f, 0.72f);

        long id;
        String name;
        float mallRate;
        float tfbRate;

        B2cMallInfo(long id, String name, float mallRate, float tfbRate) {
            this.id = id;
            this.name = name;
            this.mallRate = mallRate;
            this.tfbRate = tfbRate;
        }

        /**
         * Builds a new B2cMall on every call, with the description set to the name.
         */
        B2cMall convertToB2cMall() {
            B2cMall b2cMall = new B2cMall();
            b2cMall.setId(id);
            b2cMall.setName(name);
            b2cMall.setMallRate(mallRate);
            b2cMall.setTfbRate(tfbRate);
            b2cMall.setDescription(name);
            return b2cMall;
        }
    }

    private static final Log logger = LogFactory.getLog(B2cMallManagerImpl.class);
    private static final Date FANLI_DEFAULT_OPERATION_DATE;

    static {
        // Parsed once at class load; a parse failure becomes an Error, so the class fails to
        // initialise instead of running without a date.
        try {
            FANLI_DEFAULT_OPERATION_DATE = Tf8DateUtils.parseForDay("2010-01-01");
        } catch (ParseException ex) {
            // this will not happen
            throw new Error(ex);
        }
    }

    @Resource
    private OuterCodeDAO outerCodeDAO;
    @Resource
    private B2cMallDAO b2cMallDAO;
    @Resource
    private ShangZhuangDAO shangZhuangDAO;
    @Resource
    private ItemB2CManager itemB2CManager;
    @Resource
    private SequenceDAO sequenceDAO;
    @Resource
    private UCUserManager uCUserManager;
    @Resource
    private FCMallFanliDAO fCMallFanliDAO;

    @Override
    public String addUserClickMall(UserB2cItem userB2cItem) {
        // The outer code is stored with the click and returned to the caller. createMallFanli
        // later finds this click again through the trade's outer code.
        String outercode = outerCodeDAO.generateOuterCode(userB2cItem.getUserId());
        userB2cItem.setCode(outercode);
        b2cMallDAO.addUserClickMall(userB2cItem);
        return outercode;
    }

    @Override
    public UserB2cItem getUserClickMall(String code) {
        List<UserB2cItem> userB2cItemList = b2cMallDAO.getUserClickMall(code);
        // When several rows share a code, only the first is used; when none match, the result is
        // null.
        return CollectionUtils.isEmpty(userB2cItemList) ? null : userB2cItemList.get(0);
    }

    @Override
    public List<UserB2cItem> getUserClickMallList(long userId) {
        return b2cMallDAO.getUserClickMallListByUserId(userId);
    }

    @Override
    public List<UserB2cItem> getUserClickMallList(long userId, Date visitDay) {
        if (visitDay == null) {
            throw new NullPointerException();
        }

        List<UserB2cItem> result = b2cMallDAO.getUserClickMallListByUserId(userId);
        if (CollectionUtils.isEmpty(result)) {
            return new ArrayList<UserB2cItem>(0);
        }

        // Filters the DAO's list in place through the iterator and returns that same list, keeping
        // only visits on the same calendar day as visitDay.
        for (Iterator<UserB2cItem> it = result.iterator(); it.hasNext();) {
            if (!Tf8DateUtils.isSameDay(it.next().getVisitTime(), visitDay)) {
                it.remove();
            }
        }

        return result;
    }

    @Override
    public B2cMall getB2cMallById(long mallId) {
        // Only id 2 is known; any other id returns null.
        if (mallId == 2) {
            return B2cMallInfo.ShangZhuang.convertToB2cMall();
        }
        return null;
    }

    @Override
    public B2cMall getShangZhuangMall() {
        return getB2cMallById(2);
    }

    @Override
    public boolean saveShangZhuangTradeAndItemList(ShangZhuangTrade trade) {
        try {
            // A null or empty item list is rejected here, but the catch below turns the exception
            // into a false return.
            if (CollectionUtils.isEmpty(trade.getItemList())) {
                throw new IllegalArgumentException("expected trade item list more than 0 but not for orderId ["
                        + trade.getOrderId() + "]");
            }

            // a known orderId is compared with the stored trade and its items before updating
            ShangZhuangTrade oldTrade = shangZhuangDAO.getShangZhuangTradeByOrderId(trade.getOrderId());
            if (oldTrade == null) { // first request
                return addShangZhuangTradeAndItemList(trade);
            } else { // update request
                // The stored items are attached so the update path can compare them with the
                // incoming ones.
                List<ShangZhuangTradeItem> oldItemList = shangZhuangDAO.getShangZhuangTradeItemListByOrderId(trade
                        .getOrderId());
                oldTrade.setItemList(oldItemList);
                return updateShangZhuangTradeAndItemList(trade, oldTrade);
            }
        } catch (Exception ex) {
            // Every exception on this path, including validation, lookup and DAO failures, is
            // logged with the trade and reported as false.
            logger.error("saveShangZhuangTradeAndItemList error for trade ["
                    + trade.toString() + "]", ex);
            return false;
        }
    }

    private boolean addShangZhuangTradeAndItemList(ShangZhuangTrade trade) {
        // The sequence id must be set before the inserts and before createMallFanli, which copies
        // it into the fanli record.
        trade.setTfbTradeId(sequenceDAO.next("tfbTradeId"));
        shangZhuangDAO.addShangZhuangTrade(trade);
        for (ShangZhuangTradeItem tradeItem : trade.getItemList()) {
            shangZhuangDAO.addShangZhuangTradeItem(tradeItem);
        }
        fCMallFanliDAO.saveMallFanli(createMallFanli(trade));
        return true;
    }

    private boolean updateShangZhuangTradeAndItemList(ShangZhuangTrade trade, ShangZhuangTrade oldTrade) {
        boolean updateFanli = false;
        // The trade row is rewritten only when the order status changed. If the update does not
        // affect exactly one row, the method returns false before items or fanli are touched.
        if (!ObjectUtils.nullSafeEquals(trade.getOrderStatus(), oldTrade.getOrderStatus())) {
            if (shangZhuangDAO.updateShangZhuangTrade(trade) != 1) {
                return false;
            }
            updateFanli = true;
        }

        // These stay null when only the status changed, and are passed as null to the fanli
        // update.
        Float realCommission = null;
        Float realPayFee = null;
        Float fanliAmount = null;
        Integer fanliPoint = null;

        List<ShangZhuangTradeItem> itemList = trade.getItemList();
        // If the items differ, each incoming item row is updated and the fanli amounts are
        // recomputed from the new trade.
        if (!equals(itemList, oldTrade.getItemList())) {
            for (ShangZhuangTradeItem tradeItem : itemList) {
                shangZhuangDAO.updateShangZhuangTradeItem(tradeItem);
            }

            updateFanli = true;
            MallFanli mallFanli = createMallFanli(trade);
            realCommission = mallFanli.getRealCommission();
            realPayFee = mallFanli.getRealPayFee();
            fanliAmount = mallFanli.getFanliAmount();
            fanliPoint = mallFanli.getFanliPoint();
        } else {
            // Items are unchanged, yet the recomputed values can still differ, for example through
            // a new actual pay or a per-item rate record. Any difference in commission, pay fee or
            // point triggers the update.
            MallFanli oldMallFanli = fCMallFanliDAO.getMallFanliByTfbTradeId(oldTrade.getTfbTradeId());
            MallFanli mallFanli = createMallFanli(trade);
            if (!oldMallFanli.getRealCommission().equals(mallFanli.getRealCommission())
                    || !oldMallFanli.getRealPayFee().equals(mallFanli.getRealPayFee())
                    || !oldMallFanli.getFanliPoint().equals(mallFanli.getFanliPoint())) {
                realCommission = mallFanli.getRealCommission();
                realPayFee = mallFanli.getRealPayFee();
                fanliAmount = mallFanli.getFanliAmount();
                fanliPoint = mallFanli.getFanliPoint();
                updateFanli = true;
            }
        }
        if (updateFanli) {
            // Both ends of the status move go to the DAO. The record is located by order id, mall
            // id, B2C channel and outer id "0", the same keys createMallFanli writes.
            Long fromStatus = szStatus2FanliStatus(oldTrade.getOrderStatus());
            Long toStatus = szStatus2FanliStatus(trade.getOrderStatus());
            String outerId = "0";
            fCMallFanliDAO.updateMallFanliStatusAndAmountInfoByTradeIdAndAdsId(toStatus,
                    realCommission, realPayFee, fanliAmount, fanliPoint,
                    fromStatus,
                    String.valueOf(trade.getOrderId()),
                    getShangZhuangMall().getId(), MallChannel.B2C.getValue(),
                    outerId);
            logger.error("Update ShangZhuang fanli and item from [" + oldTrade.toString() + "] to ["
                    + trade.toString() + "]");
        }

        return true;
    }

    private MallFanli createMallFanli(ShangZhuangTrade trade) {
        MallFanli mallFanli = new MallFanli();
        mallFanli.setChannel(MallChannel.B2C.getValue());
        mallFanli.setOuterId("0");
        mallFanli.setStatus(szStatus2FanliStatus(trade.getOrderStatus()));
        B2cMall b2cSzMall = getShangZhuangMall();
        mallFanli.setAdsId(b2cSzMall.getId());
        mallFanli.setAdsName(b2cSzMall.getName());
        mallFanli.setTradeId(String.valueOf(trade.getOrderId()));
        // If no click matches the outer code, client type becomes "0", no user is found, user id
        // is set to 0 and match type to 3. A matched user gives match type 1.
        UserB2cItem userB2cItem = getUserClickMall(trade.getOuterCode());
        if (userB2cItem != null) {
            mallFanli.setClientType(String.valueOf(userB2cItem.getClientType()));
        } else {
            mallFanli.setClientType(String.valueOf(0));
        }
        User user = getUser(userB2cItem);
        if (user != null) {
            mallFanli.setUserId(user.getId());
            mallFanli.setUserNick(user.getTaobaoNick());
            mallFanli.setUserAlipay(user.getAlipay());
            mallFanli.setMatchType(1L);
        } else {
            mallFanli.setUserId(0L);
            mallFanli.setMatchType(3L);
        }
        mallFanli.setTradeTime(trade.getOrderTime());
        mallFanli.setTradePrice(trade.getProductPrice());
        // isFanliNumber false makes tfbRate 1, so this is the full mall commission; realCommission
        // copies it.
        Float tradeCommission = Tf8NumberUtils.round(getCommission(trade.getOrderTime(), trade.getItemList(), false));
        mallFanli.setTradeCommission(tradeCommission);
        mallFanli.setRealPayFee(trade.getActualPay());
        mallFanli.setRealCommission(mallFanli.getTradeCommission());
        mallFanli.setFanliType(1);
        // Example with one item, pay 100, quantity 1 and the built-in rates: commission is
        // 100*11*1*0.01 = 11.0, and fanli is 100*11*0.72*0.01 = 7.92.
        float fanliAmount = Tf8NumberUtils.round(getCommission(trade.getOrderTime(), trade.getItemList(), true));
        mallFanli.setFanliAmount(fanliAmount);
        // Points are the fanli amount in hundredths, rounded; 7.92 gives 792.
        mallFanli.setFanliPoint(Math.round(mallFanli.getFanliAmount() * 100));
        mallFanli.setOperationDate(FANLI_DEFAULT_OPERATION_DATE);
        mallFanli.setTfbTradeId(trade.getTfbTradeId());
        return mallFanli;
    }

    /**
     * Returns true when both lists have equal size and every new item finds an old item with the
     * same productId and equal price, pay and quantity. List order does not matter.
     */
    private boolean equals(List<ShangZhuangTradeItem> itemList, List<ShangZhuangTradeItem> oldItemList) {
        if (itemList.size() != oldItemList.size()) {
            return false;
        }

        int len = itemList.size();
        for (int i = 0; i < len; i++) {
            ShangZhuangTradeItem item = itemList.get(i);
            ShangZhuangTradeItem oldItem = null;
            for (ShangZhuangTradeItem tradeItem : oldItemList) {
                if (item.getProductId().equals(tradeItem.getProductId())) {
                    oldItem = tradeItem;
                    break;
                }
            }
            if (oldItem == null || !item.getProductPrice().equals(oldItem.getProductPrice())
                    || !item.getProductPay().equals(oldItem.getProductPay())
                    || !item.getQuantity().equals(oldItem.getQuantity())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sums pay * mallRate * tfbRate * 0.01 * quantity over the items. isFanliNumber selects the
     * fanli share, or 1 for the plain commission.
     */
    private float getCommission(Date tradeTime, List<ShangZhuangTradeItem> itemList, boolean isFanliNumber) {
        float result = 0;
        B2cMall szMall = getShangZhuangMall();
        for (ShangZhuangTradeItem tradeItem : itemList) {
            // A negative pay throws, so saveShangZhuangTradeAndItemList returns false for the
            // whole trade.
            if (tradeItem.getProductPay() < 0) {
                throw new IllegalStateException("Product Pay is negtive, detail: " + tradeItem.toString());
            }
            // Items with zero pay add nothing and skip the rate lookup.
            if (tradeItem.getProductPay() > 0) {
                float mallRate;
                float tfbRate;
                ItemB2C itemB2C = itemB2CManager.getItemB2CByIdAndTime(String.valueOf(szMall.getId()),
                        String.valueOf(tradeItem.getProductId()), tradeTime);
                if (itemB2C != null) {
                    mallRate = itemB2C.getMallRate();
                    // A per-item record's tfbRate is scaled by 0.0001 here, while the mall
                    // fallback below uses its tfbRate as stored.
                    tfbRate = isFanliNumber ? (itemB2C.getTfbRate() * 0.0001f) : 1f;
                } else {
                    B2cMall b2cSzMall = getShangZhuangMall();
                    mallRate = b2cSzMall.getMallRate();
                    tfbRate = isFanliNumber ? b2cSzMall.getTfbRate() : 1f;
                }
                result += tradeItem.getProductPay() * mallRate * tfbRate * 0.01f * tradeItem.getQuantity();
            }
        }
        // Totals below 0.01 are rounded to one cent or to zero: 0.007 becomes 0.01 and 0.004
        // becomes 0.
        return result >= 0.01f ? result : (result >= 0.005f ? 0.01f : 0f);
    }

    private User getUser(UserB2cItem userB2cItem) {
        if (userB2cItem == null) {
            return null;
        }

        // Looks the user up by the click's user id.
        return uCUserManager.getUserById(userB2cItem.getUserId());
    }

    /**
     * Maps the order status into fanli status: 0 gives 31, 1 gives 33, and any other value gives
     * 30. It is used both for new records and for both ends of an update.
     */
    private long szStatus2FanliStatus(int tradeStatus) {
        if (tradeStatus == 0) {
            return 31L;
        } else if (tradeStatus == 1) {
            return 33L;
        } else {
            return 30L;
        }
    }

}
