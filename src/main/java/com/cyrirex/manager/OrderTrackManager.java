/*
 * Declares order track reads, inserts and updates by id, plus four queries driven by one
 * OrderTrackQueryParam: a list, a count, an existence check and a paged list.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.OrderTrackQueryParam;

import java.util.List;

/** Order tracks. */
public interface OrderTrackManager {

	OrderTrack getOrderTrackById(long id);
	void updateOrderTrack(OrderTrack orderTrack);
	void insertOrderTrack(OrderTrack orderTrack);
	List<OrderTrack> queryOrderTrackByParam(OrderTrackQueryParam orderTrackQueryParam);
	int countOrderTrackByParam(OrderTrackQueryParam orderTrackQueryParam);
	boolean existsOrderTrackByParam(OrderTrackQueryParam orderTrackQueryParam);
	List<OrderTrack> queryOrderTrackByPageParam(OrderTrackQueryParam orderTrackQueryParam);

}
