/*
 * Declares pinpait reads: paged and per-category lists, a single pinpait with its header, youhui
 * entries and items, paged and unpaged views of online items, an end-time update per item and a
 * flush.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.pinpait.Pinpait;
import com.cyrirex.domain.pinpait.PinpaitHeader;
import com.cyrirex.domain.pinpait.PinpaitItem;
import com.cyrirex.domain.pinpait.PinpaitYouhui;

import java.util.List;
import java.util.Set;

/** Brand group-buys and their items. */
public interface PinpaitManager {

	/**
	 * Argument order here is pageNo then pageSize.
	 */
	List<Pinpait> findPinpait(int pageNo, int pageSize);
	List<Pinpait> findPinpaitByCategoryId(Long categoryId);
	List<Pinpait> findAll();
	void flush();
	PinpaitHeader getPaitantHeaderByPinpaitId(Long pinpaitId);
	List<PinpaitYouhui> getPaitantYouhuiByPinpaitId(Long pinpaitId);
	/**
	 * Same parameter and result types as getPaitantYouhuiByPinpaitId; only the name tells them
	 * apart.
	 */
	List<PinpaitYouhui> getPaitantYouhuiByPinpaitIdFromCache(Long pinpaitId);
	List<PinpaitItem> getPaitantItemByPinpaitId(Long pinpaitId);
	List<Pinpait> getPaitantListByCatIdForWWW(Long catId);
	Pinpait getPaitantById(Long id);
	/**
	 * Argument order is pageSize then pageNo, the reverse of findPinpait and
	 * getOnlineActivePinPaitItemList.
	 */
	PageBean<PinpaitItem> getPinpaitItemPageByPinpaitId(long pinpaitId, int pageSize, int pageNo);
	List<PinpaitItem> getAllPagedMemberPinpaitId();
	int updatePinpaitItemEndtime(Long itemId);
	/**
	 * Paged overload; the List overload below takes only the pinpait id.
	 */
	PageBean<PinpaitItem> getOnlineActivePinPaitItemList(long pinpaitId, int pageNo, int pageSize);
	List<PinpaitItem> getOnlineActivePinPaitItemList(long pinpaitId);
	PinpaitItem getB2CPingpaitItemByPinpaitId(Long pinpaitId, String type, long sourceId);
	/**
	 * Paged form of the next method, with pageNo before pageSize.
	 */
	PageBean<PinpaitItem> getOnlineActivePinPaitItemListWithPreAndOut(long pinpaitId, int pageNo,
			int pageSize);
	List<PinpaitItem> getOnlineActivePinPaitItemListWithPreAndOut(long pinpaitId);
	List<PinpaitItem> getItemByPinpaitId(long pinpaitId);
	/**
	 * Returns a Set, so each pinpait id appears at most once in the result.
	 */
	Set<Long> getPinpaitIdWithPinpaitItemsAllPresale();

}
