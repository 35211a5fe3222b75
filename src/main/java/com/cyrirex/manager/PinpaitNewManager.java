/*
 * Declares PinpaitNew records: single read, add, update and delete; history, online,
 * not-yet-started, image-check and wait-publish lists, each with a matching count; daily online
 * and offline views; category and recommendation views; and an order reset. Many views come in
 * overloads that add a boolean hideFullCut flag, and showType is taken either as an int or as a
 * PinpaitShowType.
 */
package com.cyrirex.manager;

import com.cyrirex.common.pinpaitnew.PinpaitNewStatus;
import com.cyrirex.common.pinpaitnew.PinpaitShowType;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.pinpait.PinpaitItemSupport;
import com.cyrirex.domain.pinpait.PinpaitNew;
import com.cyrirex.domain.pinpait.PinpaitNewQueryParam;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** New brand group-buys: records, daily lists and items. */
public interface PinpaitNewManager {

	PinpaitNew getPinpaitNew(long id);
	List<PinpaitNew> queryHistoryPinpaitNewList(PinpaitNewQueryParam param);
	int countHistoryPinpaitNewList(PinpaitNewQueryParam param);
	/**
	 * Returns a long, while updatePinpaitNew and deletePinpaitNew return nothing.
	 */
	long addPinpaitNew(PinpaitNew pinpaitNew);
	int countPinpaitNewList(PinpaitNewQueryParam param);
	void deletePinpaitNew(long id);
	void updatePinpaitNew(PinpaitNew pinpaitNew);
	List<PinpaitNew> queryOnlinePinpaitNewList(PinpaitNewQueryParam param);
	int countOnlinePinpaitNewList(PinpaitNewQueryParam param);
	List<PinpaitNew> queryPinpaitNewListNotEnd();
	/**
	 * necessarySize is passed to both the list and its count, so callers should pass the same
	 * value to both to get matching results.
	 */
	List<PinpaitNew> queryPinpaitImageCheckList(PinpaitNewQueryParam param, int necessarySize);
	int countPinpaitImageCheckList(PinpaitNewQueryParam param, int necessarySize);
	void resetOrder();
	PinpaitItemSupport getPinpaitItemSupport(long pinpaitId);
	/**
	 * The wait-publish count and list take a raw string-keyed map instead of PinpaitNewQueryParam,
	 * so key names are not checked by the compiler.
	 */
	int countWaitPublishPinpaitNewList(Map<String, Object> param);
	List<PinpaitNew> getWaitPublishPinpaitNewList(Map<String, Object> param);
	/**
	 * Three overloads: showType alone, with hideFullCut, or with boxed Integer start and end
	 * bounds that can be passed as null.
	 */
	List<PinpaitNew> queryOnline4pptList(int showType);
	List<PinpaitNew> queryOnline4pptList(int showType, boolean hideFullCut);
	List<PinpaitNew> queryOnline4pptList(int showType, Integer start, Integer end);
	List<PinpaitNew> queryOnline4category(int showType, long catId);
	List<PinpaitNew> queryOnline4category(int showType, long catId, boolean hideFullCut);
	List<PinpaitNew> queryPinpaitNewAll();
	/**
	 * Both overloads return a PageBean and take pinpaitId, showType, catId, pageNo and pageSize in
	 * that order; the second adds hideFullCut.
	 */
	PageBean<PinpaitNew> queryRecommendpptListByCatId(long pinpaitId, int showType, long catId, int pageNo,
			int pageSize);
	PageBean<PinpaitNew> queryRecommendpptListByCatId(long pinpaitId, int showType, long catId, int pageNo,
			int pageSize, boolean hideFullCut);
	/**
	 * Takes catCode where the sibling methods take catId, both as long.
	 */
	List<PinpaitNew> queryOnlinePinpaitListOrdered(int showType, long catCode);
	List<PinpaitNew> queryOnlinePinpaitListOrdered(int showType, long catCode, boolean hideFullCut);
	List<PinpaitNew> queryPptListByStatusAndTime(int showType, long catId);
	List<PinpaitNew> queryTodayOffline4pptList(int showType, long catId);
	List<PinpaitNew> queryTodayOffline4pptList(int showType, long catId, boolean hideFullCut);
	/**
	 * Returns a boxed Integer rather than int, as countHaventStartOnlinePinpaitNewList does, so
	 * unboxing the result needs a null check.
	 */
	Integer queryTodayOnline4pptCount(int showType, long catId, Date startTime);
	Integer queryTodayOnline4pptCount(int showType, long catId, Date startTime, boolean hideFullCut);
	List<PinpaitNew> queryTodayOnline4pptList(int showType, long catId, Date startTime);
	List<PinpaitNew> queryHaventStartOnlinePinpaitNewList(PinpaitNewQueryParam param);
	Integer countHaventStartOnlinePinpaitNewList(PinpaitNewQueryParam param);
	/**
	 * This method, the next one and countPptByStatusAndShowType take the PinpaitShowType and
	 * PinpaitNewStatus types instead of an int showType.
	 */
	List<PinpaitNew> queryTodayOnlinePptList(PinpaitShowType showType);
	List<PinpaitNew> queryTodayBeforeOnlinePptList(PinpaitShowType showType, int size);
	int countPptByStatusAndShowType(PinpaitNewStatus status, PinpaitShowType showType);
	List<PinpaitNew> queryRecommendpptListByCatIdWithStat(int showType, long catId);
	List<PinpaitNew> queryRecommendpptListByCatIdWithStat(int showType, long catId, boolean hideFullCut);
	/**
	 * Takes only an end time, with no showType or category filter.
	 */
	List<PinpaitNew> queryAllPptListByStatusAndTime(Date endTime);

}
