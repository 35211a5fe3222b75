package com.cyrirex.dao;

import com.cyrirex.domain.sale.SaleMarketRouteLog;

import java.util.Date;

/**
 * The route-log reads below take cfgFanliStopTime, which limits the match in time.
 */
public interface SaleMarketRouteLogInManagerDAO {
    SaleMarketRouteLog getSaleMarketRouteLogForInvitee(final long inviteeId, final long activityId, Date cfgFanliStopTime);

    SaleMarketRouteLog getSaleMarketRouteLogForInviter(final long inviterId, final long activityId, Date cfgFanliStopTime);

    /**
     * True only when the inviter has a route log in success state.
     */
    boolean existsSuccessSaleMarketRouteLogForInvitor(final long inviterId);

    void updateSaleMarketRouteLogTradeId(final long id, final long tradeId);

    SaleMarketRouteLog getSaleMarketRouteLogByTradeId(final long tradeId, final long activityId, Date cfgFanliStopTime);

    /**
     * Takes the status enum from SaleMarketRouteLog, not a raw int.
     */
    void updateSaleMarketRouteLogStatus(final long id, SaleMarketRouteLog.SaleMarketRouteLogStatus status);
}
