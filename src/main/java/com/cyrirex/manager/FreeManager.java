/*
 * Declares the free-order activity: the current activity, whether a user may open the free page,
 * page items built from TF8 entries, and free records added, updated and read by trade, user and
 * activity code.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.Free;
import com.cyrirex.domain.FreeActivity;
import com.cyrirex.domain.Item;
import com.cyrirex.domain.ItemTF8;

import java.util.List;

/** Free-order activities and their records. */
public interface FreeManager {

	FreeActivity getFreeActivity();
	int updateFreeStatusById(Free free);
	Free getFreeByTradeId(Long tradeId);
	boolean freePageAvaliable(long userId);
	/**
	 * Yields the TF8 list that getFreePageItemsByTF8Items takes to build the page's items.
	 */
	List<ItemTF8> getFreePageItemsTF8();
	List<Item> getFreePageItemsByTF8Items(List<ItemTF8> itemTF8List);
	void addFree(Long userId, String activityCode);
	/**
	 * Takes the same user id and activity code as addFree, plus the FreeActivity to apply.
	 */
	void addFreeForSchoolActivity(Long userId, String activityCode, FreeActivity freeAct);
	Free getFreeByUserIdAndActivityCode(Long userId, String activityCode);
	List<Free> getFreeListByUserId(Long userId);

}
