/*
 * Declares storage for ShangZhuangTrade orders and their ShangZhuangTradeItem sub-orders, both
 * looked up by a boxed Long orderId. The update methods return an int, and the add methods return
 * nothing.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.mall.b2c.ShangZhuangTrade;
import com.cyrirex.domain.mall.b2c.ShangZhuangTradeItem;

import java.util.List;

public interface ShangZhuangDAO {

    /** 商庄订单 **/
    public void addShangZhuangTrade(ShangZhuangTrade trade);

    public int updateShangZhuangTrade(ShangZhuangTrade trade);

    public ShangZhuangTrade getShangZhuangTradeByOrderId(Long orderId);

    /** 商庄订单子订单 **/
    public void addShangZhuangTradeItem(ShangZhuangTradeItem tradeItem);
    public int updateShangZhuangTradeItem(ShangZhuangTradeItem tradeItem);
    /**
     * Returns the sub-orders for one orderId as a list, while getShangZhuangTradeByOrderId returns
     * the single parent order.
     */
    public List<ShangZhuangTradeItem> getShangZhuangTradeItemListByOrderId(Long orderId);
}
