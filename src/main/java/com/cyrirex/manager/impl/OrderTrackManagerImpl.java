/*
 * Reads, inserts and updates order tracks by id or by query parameters, passing each call
 * unchanged to the DAO set through its setter. The privilege rebate manager updates order tracks
 * through the same DAO type.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.OrderTrackDAO;
import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.OrderTrackQueryParam;
import com.cyrirex.manager.OrderTrackManager;

import java.util.List;

public class OrderTrackManagerImpl implements OrderTrackManager {
    private OrderTrackDAO orderTrackDAO;

    public void setOrderTrackDAO(OrderTrackDAO orderTrackDAO) {
        this.orderTrackDAO = orderTrackDAO;
    }

    public OrderTrack getOrderTrackById(long id) {
        return orderTrackDAO.getOrderTrackById(id);
    }

    @Override
    public void updateOrderTrack(OrderTrack orderTrack) {
        orderTrackDAO.updateOrderTrack(orderTrack);
    }

    public void insertOrderTrack(OrderTrack orderTrack) {
        orderTrackDAO.insertOrderTrack(orderTrack);
    }

    @Override
    public List<OrderTrack> queryOrderTrackByParam(OrderTrackQueryParam orderTrackQueryParam) {
        return orderTrackDAO.queryOrderTrackByParam(orderTrackQueryParam);
    }

    /**
     * Count, existence and paged queries share one parameter object, so a caller can count with
     * the same filter it later pages with.
     */
    public int countOrderTrackByParam(OrderTrackQueryParam orderTrackQueryParam) {
        return orderTrackDAO.countOrderTrackByParam(orderTrackQueryParam);
    }

    public boolean existsOrderTrackByParam(OrderTrackQueryParam orderTrackQueryParam) {
        return orderTrackDAO.existsOrderTrackByParam(orderTrackQueryParam);
    }

    /**
     * Paging, if any, comes from fields of the parameter object; this layer adds no offsets of its
     * own.
     */
    public List<OrderTrack> queryOrderTrackByPageParam(OrderTrackQueryParam orderTrackQueryParam) {
        return orderTrackDAO.queryOrderTrackByPageParam(orderTrackQueryParam);
    }
}
