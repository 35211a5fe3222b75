/*
 * Declares reads of settled order details: by order number, the most recent entry, and a batch
 * selected by two Date arguments, an import id and an int.
 */
package com.cyrirex.dao;

import com.cyrirex.fanli.domain.MmsItemOrderDetail;

import java.util.Date;
import java.util.List;

/**
 * 返利用户返利结算订单 关联dao
 *
 */
public interface MmsItemOrderDetailSettleDAO {

    public List<MmsItemOrderDetail> queryMmsItemOrderDetailSettleListByOrderNo(String orderNo);

    /**
     * Both status arguments are typed Date, so callers pass time values here; importMaxId and i
     * are passed positionally after them.
     */
    public List<MmsItemOrderDetail> getMmsItemOrderDetailSettleList(Date status, Date status2,
                                                                    long importMaxId, int i);

    public MmsItemOrderDetail getLastMmsItemOrderDetailSettle();

}
