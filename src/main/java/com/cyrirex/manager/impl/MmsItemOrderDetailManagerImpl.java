/*
 * Answers order-detail queries by delegating to four DAOs, each injected through its own setter,
 * with no other state. Most methods pass their arguments straight to one DAO and return its result
 * unchanged. The two lookups by order number also consult the settle DAO and merge its rows ahead
 * of the main detail rows, dropping main rows equal to a settle row. Each setter must run before
 * any method that uses its DAO, or that call throws NullPointerException on the null field.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.OrderDetailStatus;
import com.cyrirex.dao.MmsItemOrderDetailDAO;
import com.cyrirex.dao.MmsItemOrderDetailPayedDAO;
import com.cyrirex.dao.MmsItemOrderDetailSettleDAO;
import com.cyrirex.dao.MmsItemsDAO;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;
import com.cyrirex.manager.MmsItemOrderDetailManager;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.util.Assert;

public class MmsItemOrderDetailManagerImpl implements MmsItemOrderDetailManager {

    private MmsItemOrderDetailDAO mmsItemOrderDetailDAO;
    private MmsItemOrderDetailSettleDAO mmsItemOrderDetailSettleDAO;
    private MmsItemOrderDetailPayedDAO mmsItemOrderDetailPayedDAO;
    private MmsItemsDAO mmsItemsDAO;

    public void setMmsItemOrderDetailDAO(MmsItemOrderDetailDAO mmsItemOrderDetailDAO) {
        this.mmsItemOrderDetailDAO = mmsItemOrderDetailDAO;
    }

    public void setMmsItemsDAO(MmsItemsDAO mmsItemsDAO) {
    	this.mmsItemsDAO  = mmsItemsDAO;
    }
    public void setMmsItemOrderDetailPayedDAO(MmsItemOrderDetailPayedDAO mmsItemOrderDetailPayedDAO) {
        this.mmsItemOrderDetailPayedDAO = mmsItemOrderDetailPayedDAO;
    }
    
    public void setMmsItemOrderDetailSettleDAO(MmsItemOrderDetailSettleDAO mmsItemOrderDetailSettleDAO) {
    	this.mmsItemOrderDetailSettleDAO = mmsItemOrderDetailSettleDAO;
    }

	/**
	 * Returns false without touching the items DAO when the order has no create time; otherwise
	 * the item id and create time decide the answer.
	 */
	public boolean isSuperRebateOrder(MmsItemOrderDetail order) {
		if (order.getOrderCreateTime() == null)
			return false;
		return mmsItemsDAO.isSuperRebateItem(order.getItemId(), order.getOrderCreateTime());
	}

    @Override
    public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByOrderNo(String mmsOrderNo) {
    	// Settle rows take priority: if any exist, main rows are fetched, rows equal to a settle
    	// row (per equals) are removed, and the rest are appended. Example: settle {A,B}, main
    	// {B,C} gives {A,B,C}, with B taken from the settle list. A null or empty settle list
    	// falls through to a plain main-table query.
    	List<MmsItemOrderDetail>   setlleOrderList=mmsItemOrderDetailSettleDAO.queryMmsItemOrderDetailSettleListByOrderNo(mmsOrderNo);
    	if(CollectionUtils.isNotEmpty(setlleOrderList)){
    		  List<MmsItemOrderDetail> OrderList=mmsItemOrderDetailDAO.queryMmsItemOrderDetailListByOrderNo(mmsOrderNo);
    		    OrderList.removeAll(setlleOrderList);
    		      setlleOrderList.addAll(OrderList);
                  return setlleOrderList;
    	}
          return mmsItemOrderDetailDAO.queryMmsItemOrderDetailListByOrderNo(mmsOrderNo);
    }
    
    public  List<MmsItemOrderDetail>  getMmsItemOrderDetailSettleList(Date startOrderDate, Date endOrderDate, long lastREsolvedId, int fetchSize) {
    	return mmsItemOrderDetailSettleDAO.getMmsItemOrderDetailSettleList(startOrderDate,endOrderDate,lastREsolvedId,fetchSize);
    }
    
    public MmsItemOrderDetail getLastMmsItemOrderDetail() {
    	MmsItemOrderDetail  orderDetail = mmsItemOrderDetailDAO.getLastMmsItemOrderDetail();
    	return orderDetail;
    }

    /**
     * Only the confirm status checks the settle table first; any other status goes straight to the
     * status-filtered main query at the end.
     */
    public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByStatusAndOrderNo(OrderDetailStatus orderDetailStatus, String orderNo) {
    	if(OrderDetailStatus.confirm.equals(orderDetailStatus)){
    		//注意：针对已确认到账的要去结算表查一遍
	    	List<MmsItemOrderDetail>   setlleOrderList=mmsItemOrderDetailSettleDAO.queryMmsItemOrderDetailSettleListByOrderNo(orderNo);
	    	if(setlleOrderList!=null&& !setlleOrderList.isEmpty()){
	    		List<MmsItemOrderDetail> orderList = mmsItemOrderDetailDAO.queryMmsItemOrderDetailListByStatusAndOrderNo(orderDetailStatus.getKey(), orderNo);
	    		// An empty or null main list leaves the settle list returned alone; otherwise the
	    		// same equals-based merge puts settle rows first.
	    		if(orderList!=null&&orderList.size()>0){
		    		orderList.removeAll(setlleOrderList);
		    		setlleOrderList.addAll(orderList);
	    		}
	    		return setlleOrderList;
	    	}
    	}
    	// Also reached for confirm status when the settle list is null or empty.
    	return mmsItemOrderDetailDAO.queryMmsItemOrderDetailListByStatusAndOrderNo(orderDetailStatus.getKey(), orderNo);
    }

    public List<MmsItemOrderDetail> queryMmsItemOrderDetailListByActivityInfo(Long itemID, Date activityStartTime, Date activityEndTime, Date buyBtnClickTime) {
    	return mmsItemOrderDetailDAO.queryMmsItemOrderDetailListByActivityInfo(itemID, activityStartTime, activityEndTime, buyBtnClickTime);
    }


	public List<MmsItemOrderDetail> getMmsItemOrderDetailPayed(long lastResolvedId, int fetchSize) {
		return mmsItemOrderDetailPayedDAO.selectMmsItemOrderDetailPayed(lastResolvedId, fetchSize);
	}

	/**
	 * The read, the paged fetch and the update all go to the payed DAO; this class adds no checks,
	 * so the order of these calls is left to the caller.
	 */
	public long getLastResolvedMmsItemOrderDetailPayedId() {
		return mmsItemOrderDetailPayedDAO.selectLastResolvedMmsItemOrderDetailPayedId();
	}

	public void updateLastResolvedMmsItemOrderDetailPayedId(long lastResolvedId) {
		mmsItemOrderDetailPayedDAO.updateLastResolvedMmsItemOrderDetailPayedId(lastResolvedId);
	}

	public int countMmsItemOrderByTimePeriod(long itemId,
			Date startTime, Date endTime) {
		return mmsItemOrderDetailDAO.countMmsItemOrderDetailByItemId(itemId, startTime, endTime);
	}

	public MmsItemOrderDetail getLastestMmsItemOrderDetailSinceTime(long itemId, Date notEarlyThanTime) {
		return mmsItemOrderDetailDAO.queryLastestMmsItemOrderDetailSinceTime(itemId, notEarlyThanTime);
	}

	public boolean existMmsItemOrderDetailListForYiYuanGou(Long itemID,
			Date activityStartTime, Date activityEndTime, Date buyBtnClickTime,String orderSuffix) {
		return mmsItemOrderDetailDAO.existMmsItemOrderDetailListForYiYuanGou(itemID, activityStartTime, activityEndTime, buyBtnClickTime,orderSuffix);
	}

	public List<MmsItemOrderDetail> queryMmsItemOrderDetailByItemIdAndOrderSuffix(Long itemId, String orderSuffix) {
		return mmsItemOrderDetailDAO.queryMmsItemOrderDetailByItemIdAndOrderSuffix(itemId, orderSuffix);
	}

	public int queryItemOrderCountByItemIdWithinTime(long itemId, Date start, Date end) {
		// Spring Assert throws IllegalArgumentException with the given message before the DAO runs
		// if either bound is null.
		Assert.notNull(start, "开始时间不能为空");
		Assert.notNull(end, "结束时间不能为空");
		return mmsItemOrderDetailDAO.queryItemOrderCountByItemIdWithinTime(itemId, start, end);
	}
}
