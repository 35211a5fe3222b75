/*
 * Declares ItemTF8 lookups: one item for an order detail, item lists for a given date, and pinpait
 * item ids for a pinpait id and a date.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.ItemTF8;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;

import java.util.Date;
import java.util.List;

/** MMS items. */
public interface MmsItemsManager {

	ItemTF8 getMmsItemByMmsItemOrderDetail(MmsItemOrderDetail order);
	List<ItemTF8> getChaogaofanItemsByTime(Date date);
	List<ItemTF8> get99ItemsByTime(Date date);
	List<Long> getPinpaitItemIdsByPinpaitIdAndTime(long pinpaitId, Date date);

}
