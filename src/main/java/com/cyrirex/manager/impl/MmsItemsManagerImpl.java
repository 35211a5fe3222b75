package com.cyrirex.manager.impl;

import com.cyrirex.dao.MmsItemsDAO;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;
import com.cyrirex.manager.MmsItemsManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MmsItemsManagerImpl implements MmsItemsManager{

	private MmsItemsDAO mmsItemsDAO;

	public void setMmsItemsDAO(MmsItemsDAO mmsItemsDAO) {
		this.mmsItemsDAO = mmsItemsDAO;
	}

	public ItemTF8 getMmsItemByMmsItemOrderDetail(MmsItemOrderDetail order) {
		// Null order, missing create time or item id 0 gives null without a DAO call.
		if (order == null || order.getOrderCreateTime()==null || order.getItemId() == 0)
			return null;
		ItemTF8 item = mmsItemsDAO.getMmsItemByItemIdAndTime(order.getItemId(), order.getOrderCreateTime());
		if (item != null)
			return item;
		// Only for orders created in hour 0 (local time, via deprecated Date.getHours): on a miss,
		// retry with the order create time plus 12 hours. Any other hour returns
		// the null miss directly.
		if (order.getOrderCreateTime().getHours() == 0) {
			//零点下的订单查不到商品时，用下单时间加12小时再查一次
			Calendar instance = Calendar.getInstance();
			instance.setTime(order.getOrderCreateTime());
			instance.add(Calendar.HOUR_OF_DAY, 12);
			item = mmsItemsDAO.getMmsItemByItemIdAndTime(order.getItemId(), instance.getTime());
		}
		return item;
	}

	public List<ItemTF8> getChaogaofanItemsByTime(Date date) {
		return mmsItemsDAO.getChaogaofanItemsByTime(date);
	}

	public List<ItemTF8> get99ItemsByTime(Date date) {
		return mmsItemsDAO.get99ItemsByTime(date);
	}

	public List<Long> getPinpaitItemIdsByPinpaitIdAndTime(long pinpaitId, Date date) {
		return mmsItemsDAO.getPinpaitItemIdsByPinpaitIdAndTime(pinpaitId, date);
	}
	
	
}
