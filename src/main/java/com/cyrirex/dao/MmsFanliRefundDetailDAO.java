/*
 * Declares access to refund detail records and per-user refund summaries. Detail rows are listed
 * by one, two or three int status codes. Each row has two status fields updated separately by id:
 * a sync status and a fanli sync status. Summaries are read by user id and written through update,
 * add, or a separate column-value method.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.MmsFanliRefundDetail;
import com.cyrirex.domain.RcRefundSummary;

import java.util.List;

public interface MmsFanliRefundDetailDAO {
    List<MmsFanliRefundDetail> getMmsFanliRefundDetailList(int status, int status2);

    void updateRefundDetailSyncStatus(Long id, int syncStatus);

    RcRefundSummary getRefundSummaryByUserId(Long userId);

    void updateRcRefundSummary(RcRefundSummary summary);

    void addRcRefundSummary(RcRefundSummary summary);

    /**
     * Filters on three status values, one more than the other list reads take.
     */
    List<MmsFanliRefundDetail> getRefundDetailListByFanliSync(int status, int status2, int status3);

    void updateRefundDetailFanliSyncStatus(Long id, Integer fanliSyncStatus);

    MmsFanliRefundDetail getFanliRefundDetailByTradeIdAndFanliSyncStatus(Long userId, int status);

    /**
     * Takes and returns boxed Integers, so a null status is accepted by type and the count itself
     * may be unboxed by the caller.
     */
    Integer countRefundDetailFanliSyncStatus(Integer status);

    MmsFanliRefundDetail getMmsFanliRefundDetailByTradeId(Long tradeId);

    void addColumnValueForRefundSummary(RcRefundSummary summary);

    /**
     * Identifies the rows to change by user, seller nick and amount rather than by id, and also
     * takes the operator name. The int result is returned to the caller.
     */
    int updateOperateRefundDetailRefundStatus(long userId, String sellerNick, Float amount, String operator);

    List<MmsFanliRefundDetail> getRefundingDetailListByFanliSync(int status, int status2);

    List<MmsFanliRefundDetail> getUnRefundingDetailListByRefundStatus(int status);
}
