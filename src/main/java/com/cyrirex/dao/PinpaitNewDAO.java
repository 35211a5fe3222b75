/*
 * Declares storage for PinpaitNew records: add, fetch by long id, update and delete, plus many
 * list queries that each have a count query taking the same filters, so a caller can fetch one
 * page and its total. Most queries filter by a PinpaitNewQueryParam or by catId and categoryId.
 * Several come as overload pairs where the second form adds a boolean onlyNewCats, and some add
 * Date bounds or start and size paging. PinpaitItemSupport is read by pinpait id through two
 * separate getters.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.pinpait.PinpaitItemSupport;
import com.cyrirex.domain.pinpait.PinpaitNew;
import com.cyrirex.domain.pinpait.PinpaitNewQueryParam;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface PinpaitNewDAO {
	// 品牌精选
	public void addPinpaitNew(PinpaitNew pinpaitNew);

	public PinpaitNew getPinpaitNew(long id);

	public void updatePinpaitNew(PinpaitNew pinpaitNew);

	public int countPinpaitNewList(PinpaitNewQueryParam queryParam);

	public List<PinpaitNew> queryHistoryPinpaitNewList(
			PinpaitNewQueryParam queryParam);

	public int countHistoryPinpaitNewList(PinpaitNewQueryParam queryParam);

	public void deletePinpaitNew(long id);

	public List<PinpaitNew> queryOnlinePinpaitNewList(
			PinpaitNewQueryParam queryParam);

	public int countOnlinePinpaitNewList(PinpaitNewQueryParam queryParam);

	/**
	 * Takes no filter or paging arguments, so the whole result comes back in one list.
	 */
	public List<PinpaitNew> queryPinpaitNewListNotEnd();

	/**
	 * 针对美工检查图片
	 */
	public List<PinpaitNew> queryPinpaitImageCheckList(
			PinpaitNewQueryParam queryParam, int status);

	/**
	 * Takes the same queryParam and status as queryPinpaitImageCheckList, so passing identical
	 * values gives the total for that list.
	 */
	public int countPinpaitImageCheckList(PinpaitNewQueryParam queryParam,
			int status);

	public int resetOrder();

	/**
	 * Keyed by the same long pinpait id and returning the same type as getPinpaitItemRateSupport.
	 */
	public PinpaitItemSupport getPinpaitItemSupport(long pinpaitId);

	/**
	 * Filters arrive as a String-keyed map rather than a PinpaitNewQueryParam, so key names must
	 * match what the implementation reads; pass the same map to countWaitPublishPinpaitNewList for
	 * the total.
	 */
	public List<PinpaitNew> getWaitPublishPinpaitNewList(
			Map<String, Object> params);

	public int countWaitPublishPinpaitNewList(Map<String, Object> params);

	public List<PinpaitNew> queryOnline4pptList(int catId);
	
	public List<PinpaitNew> queryOnline4pptList(int catId,boolean onlyNewCats);

	/**
	 * start and size are boxed Integer and can be null, unlike the primitive int paging of
	 * queryRecommendpptListByCatId.
	 */
	public List<PinpaitNew> queryOnline4pptList(int catId, Integer start,
			Integer size);
	
	public List<PinpaitNew> queryOnline4pptList(int catId, Integer start,
			Integer size,boolean onlyNewCats);

	public List<PinpaitNew> queryOnline4category(int catId, long categoryId);
	public List<PinpaitNew> queryOnline4category(int catId, long categoryId,boolean onlyNewCats);

	/** 查询所有在线品牌 **/
	public List<PinpaitNew> queryPinpaitNewAll();

	/**
	 * The count and list forms share categoryId, displayType and pptId; the list forms add int
	 * start and size, and each has an onlyNewCats variant.
	 */
	public int countRecommendpptListByCatId(long categoryId, int displayType,
			long pptId);
	
	public int countRecommendpptListByCatId(long categoryId, int displayType,
			long pptId,boolean onlyNewCats);

	public List<PinpaitNew> queryRecommendpptListByCatId(long categoryId, int displayType,
			long pptId, int start, int size);

	public List<PinpaitNew> queryRecommendpptListByCatId(long categoryId, int displayType,
			long pptId, int start, int size,boolean onlyNewCats);

	public List<PinpaitNew> queryTodayOnline4pptList(int catId,
			long categoryId, Date day);
	
	public List<PinpaitNew> queryTodayOnline4pptList(int catId,
			long categoryId, Date day,boolean onlyNewCats);

	/**
	 * Returns a boxed Integer rather than int, so assigning a null result to an int throws
	 * NullPointerException.
	 */
	public Integer queryTodayOnline4pptCount(int catId,
			long categoryId, Date day);
	
	public Integer queryTodayOnline4pptCount(int catId,
			long categoryId, Date day,boolean onlyNewCats);

	/**
	 * Takes a start and end Date pair rather than the single day used by queryTodayOnline4pptList.
	 */
	public List<PinpaitNew> queryTodayOffline4pptList(int catId,
			long categoryId, Date start, Date end);

	public List<PinpaitNew> queryTodayOffline4pptList(int catId,
			long categoryId, Date start, Date end,boolean onlyNewCats);

	public List<PinpaitNew> queryPptListByStatusAndTime(int catId,
			long categoryId, Date startTime, Date endTime);
	
	public List<PinpaitNew> queryPptListByStatusAndTime(int catId,
			long categoryId, Date startTime, Date endTime,boolean onlyNewCats);

	/**
	 * 页面显示的接口，查询所有上线时间在设定范围内的未开始的品牌精选
	 * */
	public List<PinpaitNew> queryHaventStartOnlinePinpaitNewList(PinpaitNewQueryParam queryParam);

	/**
	 * Also returns a boxed Integer; pass the same queryParam as
	 * queryHaventStartOnlinePinpaitNewList to get that list's total.
	 */
	public Integer countHaventStartOnlinePinpaitNewList(PinpaitNewQueryParam queryParam);

	public List<PinpaitNew> queryOnlinePptListAfterStartTime(int catId, Date startTime);

	/**
	 * Unlike queryOnlinePptListAfterStartTime, this form caps the result with an int limit.
	 */
	public List<PinpaitNew> queryOnlinePptListBeforeStartTime(int catId,Date startTime,int limit);
	
	public int countPptByStatusAndShowType(int catId,int status);

	public PinpaitItemSupport getPinpaitItemRateSupport(long pinpaitId);
	
	/**
	 * Takes only a Date, with no catId or categoryId, unlike queryPptListByStatusAndTime.
	 */
	public List<PinpaitNew> queryAllPptListByStatusAndTime(Date day);
}
