package com.cyrirex.dao;

import com.cyrirex.domain.sale.SaleMarketRouteLog;

import java.util.Date;

/**
 * The route-log reads below match a user and an item, the first two by the order's create time.
 */
public interface SaleMarketRouteLogInManagerDAO {
    SaleMarketRouteLog getSaleMarketRouteLogForInvitee(final long userId, final long itemId, Date orderCreateTime);

    SaleMarketRouteLog getSaleMarketRouteLogForInviter(final long userId, final long itemId, Date orderCreateTime);

    /**
     * True only when the inviter has a route log in success state.
     */
    boolean existsSuccessSaleMarketRouteLogForInvitor(final long inviterId);

    void updateSaleMarketRouteLogTradeId(final long id, final long tradeId);

    SaleMarketRouteLog getSaleMarketRouteLogByTradeId(final long userId, final long itemId, final long tradeId);

    /**
     * Takes the status enum from SaleMarketRouteLog, not a raw int.
     */
    void updateSaleMarketRouteLogStatus(final long id, SaleMarketRouteLog.SaleMarketRouteLogStatus status);
}
