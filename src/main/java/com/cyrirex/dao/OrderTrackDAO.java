/*
 * Declares access to order track records: single reads and writes by id, filtered queries and
 * counts through a query-param object, and id-ordered batch reads from a given start id within
 * order-create-time bounds.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.OrderTrackQueryParam;

import java.util.Date;
import java.util.List;

public interface OrderTrackDAO {
    OrderTrack getOrderTrackById(long id);
    
    void updateOrderTrack(OrderTrack orderTrack);

    void insertOrderTrack(OrderTrack orderTrack);

    List<OrderTrack> queryOrderTrackByParam(OrderTrackQueryParam param);

    int countOrderTrackByParam(OrderTrackQueryParam param);

    /**
     * Gives a starting id for a batched walk through queryOrderTrackList, which resumes from an id
     * and returns at most pageSize rows each call.
     */
    long queryLastCreateMinOrderTrackId(Date orderCreateTimeStart);

    List<OrderTrack> queryOrderTrackList(long id, Date orderCreateTimeStart, int pageSize);

    boolean existsOrderTrackByParam(OrderTrackQueryParam param);

    List<OrderTrack> queryOrderTrackByPageParam(OrderTrackQueryParam param);

    /**
     * Returns a boxed Long, so a null result is possible by type and must be checked before
     * unboxing.
     */
    Long queryFirstOrderTrackIdByOrderCreateTime(Date origin);

    /**
     * Combines the start id, a create-time window, a status code and pageSize in one batched read.
     */
    List<OrderTrack> getOrderTrackByStartIdAndStatusForPage(long startId, Date orderCreateTimeStart, Date orderCreateTimeEnd, int status, int pageSize);
}
