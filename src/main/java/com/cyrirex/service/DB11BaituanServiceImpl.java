/*
 * Assembles the data for a Baituan campaign page from activity page groups and page items, and
 * works out rebate and after-rebate prices for each item. getDb11BaituanPageDataDTOFromCache
 * drives the flow: it rebuilds the page through generateBaituanPageDate, which pulls super-tuan
 * categories from getSuperTuanCateDTOsByCache, today's recommendations, hot items and item
 * categories, each converted by dealBaituanItem or the two deal…DTO helpers. Three results are
 * held in instance fields, each with its own lock and a millisecond stamp tested by
 * DateUtilsForWeb.refreshOrMoreThanMinutes with a 5-minute window. Cached DTOs are shared objects,
 * so a later step that changes one changes what every caller sees until the next rebuild.
 */
package com.cyrirex.service;

import com.cyrirex.common.pinpaitnew.PinpaitNewImagesType;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.domain.activity.ActivityPageGroup;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.SubActivity;
import com.cyrirex.domain.activity.db11.Db11BaituanPageDataDTO;
import com.cyrirex.domain.activity.db11.Db11BaituanSuperItemCateDTO;
import com.cyrirex.domain.activity.db11.Db11BaituanSuperTuanCateDTO;
import com.cyrirex.domain.activity.db11.Db11BaituanSuperTuanItemDTO;
import com.cyrirex.domain.activity.db11.Db11BaituanSuperTuanPinpaitDTO;
import com.cyrirex.domain.activity.db11.Db11SubBaituanItem;
import com.cyrirex.domain.pinpait.PinpaitImageLocation;
import com.cyrirex.domain.pinpait.PinpaitItemSupport;
import com.cyrirex.domain.pinpait.PinpaitNewImages;
import com.cyrirex.domain.pinpait.PinpaitNewImagesCacheDTO;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.manager.ActivityManager;
import com.cyrirex.manager.PinpaitNewImagesManager;
import com.cyrirex.manager.PinpaitNewManager;
import com.cyrirex.model.www.ItemComponent;
import com.cyrirex.utils.DateUtilsForWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class DB11BaituanServiceImpl implements DB11BaituanService {
	
	private Log log = LogFactory.getLog(DB11BaituanServiceImpl.class);
	
	@Autowired
	private ActivityManager activityManager;
	
	@Autowired
	private ICItemManager iCItemManager;
	
	@Autowired
	private PinpaitNewImagesManager pinpaitNewImagesManager;
	
	@Autowired
	private PinpaitNewManager pinpaitNewManager;
	
	@Autowired
	private ICTf8RateConfigManager iCTf8RateConfigManager;
	
	
	//用于缓存内容
	private List<Db11BaituanSuperTuanCateDTO> allList;
	/**
	 * Lock and millisecond build stamp for allList. The list is cached once for every subActId, so
	 * the id passed by whichever caller triggers a rebuild decides the content all callers get for
	 * the next window.
	 */
	private  Object all_list_cache_lock = new Object();
	private long all_list_cache_time = 0L;
	
	private List<Db11SubBaituanItem> allBaituanItemList;
	/**
	 * Lock and build stamp for allBaituanItemList, used the same way as the allList pair.
	 */
	private  Object all_baituan_item_list_cache_lock = new Object();
	private long all_baituan_item_list_cache_time = 0L;
	
	//page数据
	private Db11BaituanPageDataDTO pageDataDTO;
	/**
	 * Guards rebuilds of pageDataDTO; its freshness stamp is kept inside the DTO itself, not in a
	 * field here.
	 */
	private  Object page_data_cache_lock = new Object();
	
	/**
	 * Returns the cached page, rebuilding it under page_data_cache_lock when it is absent or its
	 * own stamp is stale for the 5-minute window.
	 */
	@Override
	public Db11BaituanPageDataDTO getDb11BaituanPageDataDTOFromCache(){
		if(pageDataDTO == null || DateUtilsForWeb.refreshOrMoreThanMinutes(pageDataDTO.getTimeStamp(), 5)){
			synchronized (page_data_cache_lock) {
				// Re-stamping the old DTO before the rebuild makes callers arriving meanwhile pass
				// the staleness check and return the previous page instead of queuing on the lock.
				// If the rebuild throws, the old page stays cached and counts as fresh for another
				// window.
				if(pageDataDTO != null){
					pageDataDTO.setTimeStamp(System.currentTimeMillis());
				}	
				pageDataDTO = generateBaituanPageDate();
				// Stamped after the build so the 5-minute window counts from when the new page was
				// ready.
				pageDataDTO.setTimeStamp(System.currentTimeMillis());
			}
		}	
		return pageDataDTO;
	}
	
	/**
	 * Builds a fresh page in three parts: super-tuan categories from the first sub-activity coded
	 * 100tuan_superTuan, today's recommendations, and hot items plus item categories from the
	 * first sub-activity coded 100tuan_superItem. A part whose source is missing or empty is left
	 * null on the DTO.
	 */
	private Db11BaituanPageDataDTO generateBaituanPageDate(){
		Db11BaituanPageDataDTO pageDataDTO = new Db11BaituanPageDataDTO();
		
		List<SubActivity> subActivities = activityManager.getSubActivitiesByCode("100tuan_superTuan");
		if(!CollectionUtils.isEmpty(subActivities)){
			SubActivity subActivity = subActivities.get(0);
			if(subActivity != null){
				//大团数据
				pageDataDTO.setSuperTuanSubActivityId(subActivity.getId());
				List<Db11BaituanSuperTuanCateDTO> superTuanCateDTOs = this.getSuperTuanCateDTOsByCache(subActivity.getId());
				if(!CollectionUtils.isEmpty(superTuanCateDTOs)){
					// The first category whose start date is today supplies the headline item and
					// pinpait lists.
					boolean hadVaildTody = false;
					for(Db11BaituanSuperTuanCateDTO db11BaituanSuperTuanCateDTO : superTuanCateDTOs){
						if(db11BaituanSuperTuanCateDTO.getIsValidToday()){
							hadVaildTody = true;
							pageDataDTO.setSuperTuanItemList(db11BaituanSuperTuanCateDTO.getItemDTOList());
							pageDataDTO.setSuperTuanPinpaitList(db11BaituanSuperTuanCateDTO.getPinpaitDTOList());
							break;
						}
					}
					// With no category starting today, the first category is shown and flagged
					// valid today. The flag is written on the DTO held in allList, so it stays set
					// across page rebuilds until that list is rebuilt.
					if(!hadVaildTody){
						Db11BaituanSuperTuanCateDTO dto = superTuanCateDTOs.get(0);
						dto.setIsValidToday(true);
						pageDataDTO.setSuperTuanItemList(dto.getItemDTOList());
						pageDataDTO.setSuperTuanPinpaitList(dto.getPinpaitDTOList());
					}
					pageDataDTO.setSuperTuanCateDTOs(superTuanCateDTOs);
				}
			}
		}
		//今日推荐数据
		List<Db11SubBaituanItem> baituanRecommendTodayList = getRecommendToday();
		pageDataDTO.setBaituanRecommendTodayList(baituanRecommendTodayList);
		
		//百团精选数据
		List<SubActivity> superItemSubActvitys = activityManager.getSubActivitiesByCode("100tuan_superItem");
		if(!CollectionUtils.isEmpty(superItemSubActvitys)){
			SubActivity subActivity = superItemSubActvitys.get(0);
			if(superItemSubActvitys != null){
				List<Db11SubBaituanItem> baituanHotItems = getBaituanHotItem(subActivity.getId());
				pageDataDTO.setBaituanHotItems(baituanHotItems);
				List<Db11BaituanSuperItemCateDTO> baituanSuperItemCateDTOs = getBaituanCategory(subActivity.getId());
				//判断重复商品
				if(!CollectionUtils.isEmpty(baituanSuperItemCateDTOs)){
					for(Db11BaituanSuperItemCateDTO db11 : baituanSuperItemCateDTOs){
						if(db11 != null && db11.getDb11SubBaituanItems() != null){
							for(Db11SubBaituanItem itemDO : db11.getDb11SubBaituanItems()){
								if(!CollectionUtils.isEmpty(baituanHotItems)){
									for(Db11SubBaituanItem hotItem : baituanHotItems){
										// longValue() compares the numbers; == on two Long objects
										// would compare references and miss equal ids outside the
										// small boxed-value cache. Both ids must be non-null here.
										if(itemDO.getPageItemId().longValue() == hotItem.getPageItemId().longValue()){
											itemDO.setDuplicateItem(true);
										}
									}
								}
							}
						}
					}
				}
				pageDataDTO.setBaituanSuperItemCateDTOs(baituanSuperItemCateDTOs);;
			}
		}
		return pageDataDTO;
	}

	/**
	 * Returns the shared super-tuan category list, rebuilding it with double-checked locking when
	 * absent or stale. A cached list is returned whatever subActId is passed.
	 */
	@Override
	public List<Db11BaituanSuperTuanCateDTO> getSuperTuanCateDTOsByCache(long subActId) {
		if(allList == null || DateUtilsForWeb.refreshOrMoreThanMinutes(all_list_cache_time, 5)){
			synchronized (all_list_cache_lock) {
				if(allList == null || DateUtilsForWeb.refreshOrMoreThanMinutes(all_list_cache_time, 5)){
					// Stamping before the build lets callers arriving during it skip the lock and
					// take the previous list; the second stamp restarts the window at completion.
					// If the build throws, the old list stays and the first stamp already marks it
					// fresh.
					all_list_cache_time = System.currentTimeMillis();
					allList = generateAllSuperTuan(subActId);
					all_list_cache_time = System.currentTimeMillis();
				}
			}
		}
		return allList;
	}

	/**
	 * Linear search of the cached categories for the one whose own page group id equals groupId;
	 * linked ids are not matched. Returns null when nothing matches or the list is empty or null.
	 */
	@Override
	public Db11BaituanSuperTuanCateDTO getBaituanSuperTuanCateDTOFromCache(long subActId,long groupId) {
		List<Db11BaituanSuperTuanCateDTO> dtos = getSuperTuanCateDTOsByCache(subActId);
		if(!CollectionUtils.isEmpty(dtos)){
			for(Db11BaituanSuperTuanCateDTO dto : dtos){
				if(dto.getPageGroupId() == groupId){
					return dto;
				}
			}
		}
		return null;
	}
	
	/**
	 * Creates the categories, then hands out every page item of the sub-activity: an item joins
	 * each category whose pageGroupId or linkedPageGroupId equals its group, so when both groups
	 * of a linked pair are listed, an item lands in each with a separate DTO. Type 2 items become
	 * item DTOs, type 1 items become pinpait DTOs, and other types are dropped. Lists are created
	 * lazily, so a category with no match keeps null lists.
	 */
	private List<Db11BaituanSuperTuanCateDTO> generateAllSuperTuan(long subActId){
		List<Db11BaituanSuperTuanCateDTO> superTuanCateDTOs = getSuperTuanHander(subActId);
		if(!CollectionUtils.isEmpty(superTuanCateDTOs)){
			List<ActivityPageItem> activityPageItems = activityManager.getBaituanActItemBySubActId(subActId);
			if(!CollectionUtils.isEmpty(activityPageItems)){
				// One timestamp for the whole pass, so every item's begin flag is judged against
				// the same instant.
				Date sysnow=new Date();
				for(ActivityPageItem activityPageItem : activityPageItems){
					for(Db11BaituanSuperTuanCateDTO db11BaituanSuperTuanCateDTO : superTuanCateDTOs){
						if(activityPageItem.getPageGroupId() != db11BaituanSuperTuanCateDTO.getPageGroupId() &&
								activityPageItem.getPageGroupId() != db11BaituanSuperTuanCateDTO.getLinkedPageGroupId()){
							continue;
						}
						if(activityPageItem.getType() == 2){
							List<Db11BaituanSuperTuanItemDTO> itemDTOs = db11BaituanSuperTuanCateDTO.getItemDTOList();
							if(itemDTOs == null){
								itemDTOs = new ArrayList<Db11BaituanSuperTuanItemDTO>();
							}
							itemDTOs.add(dealBaituanSuperTuanItemDTO(activityPageItem,sysnow));
							db11BaituanSuperTuanCateDTO.setItemDTOList(itemDTOs);
						}else if(activityPageItem.getType() == 1){
							List<Db11BaituanSuperTuanPinpaitDTO> pinpaitDTOs = db11BaituanSuperTuanCateDTO.getPinpaitDTOList();
							if(pinpaitDTOs == null){
								pinpaitDTOs = new ArrayList<Db11BaituanSuperTuanPinpaitDTO>();
							}
							pinpaitDTOs.add(dealBaituanSuperTuanPinpaitDTO(activityPageItem));
							db11BaituanSuperTuanCateDTO.setPinpaitDTOList(pinpaitDTOs);
						}
					}
				}				
			}
		}		
		return superTuanCateDTOs;
	}
	
	/**
	 * Maps one type-2 page item to its display DTO. For a danpin item that has started, it first
	 * overwrites realPrice, rate and tfbRate on the page item with the cached item's TF8 values
	 * while that TF8 offer has not ended; a lookup failure is logged and the page item's own
	 * values are kept.
	 */
	private Db11BaituanSuperTuanItemDTO dealBaituanSuperTuanItemDTO(ActivityPageItem activityPageItem,Date sysnow){
		 Db11BaituanSuperTuanItemDTO dto = new Db11BaituanSuperTuanItemDTO();
		 dto.setItemIdLong(activityPageItem.getPageItemId());
		 dto.setItemImageString(activityPageItem.getPageItemImageUrl());
		 dto.setPinpaiLogoString(activityPageItem.getShopImageUrl());
		 if(activityPageItem.isDanpin() && sysnow.after(activityPageItem.getStartTime())){
			 //单品从cache中读取返利数据
			 try{
				 Item item = iCItemManager.queryItemByIdFromCache(activityPageItem.getPageItemId(), false);
				 if(item != null && item.getItemTF8() !=null && !new Date().after(item.getItemTF8().getEnd())){
					 activityPageItem.setRealPrice(String.valueOf(item.getItemTF8().getRealprice()));
					 activityPageItem.setRate(item.getItemTF8().getRate());
					 activityPageItem.setTfbRate(item.getItemTF8().getTfbRate());
				 }
			 }catch(Exception ex){
				 log.error("dealBaituanSuperTuanItemDTO error: ",ex);
			 }
		 }
		 if(activityPageItem.isDanpin()){
			 // Price after rebate is realPrice minus realPrice × rate% × tfbRate/10000: realPrice
			 // 100, rate 20, tfbRate 5000 gives 100 × 0.2 × 0.5 = 10, so 90 before formatting.
			 // This runs outside the try, so a non-numeric realPrice or a null tfbRate ends the
			 // whole super-tuan build with an exception.
			 float realPrice = Float.parseFloat(activityPageItem.getRealPrice());
			 float fanliAmount = realPrice*(activityPageItem.getRate())*0.01f*activityPageItem.getTfbRate().intValue() * 0.0001f;
			 dto.setRealPriceString(ItemComponent.CURRENCY_FORMAT.format(realPrice - fanliAmount));			 
		 }
		 // Begin uses the pass-wide sysnow, while the TF8 end check above reads the clock afresh.
		 dto.setBeginBoolean(sysnow.after(activityPageItem.getStartTime()));
		return dto;
	}
	
	/**
	 * Maps one type-1 page item, whose pageItemId serves as the pinpait id. The logo is the first
	 * PC logo image in that pinpait's image cache and the max-fanli text comes from getUpFanliRate
	 * of its support record; either stays unset when its source returns null or nothing.
	 */
	private Db11BaituanSuperTuanPinpaitDTO dealBaituanSuperTuanPinpaitDTO(ActivityPageItem activityPageItem){
		 Db11BaituanSuperTuanPinpaitDTO dto = new Db11BaituanSuperTuanPinpaitDTO();
		 dto.setPinpaitIdLong(activityPageItem.getPageItemId());
		 dto.setPinpaitImageString(activityPageItem.getShopImageUrl());
		 PinpaitNewImagesCacheDTO pinpaitNewImagesCache = pinpaitNewImagesManager.getPinpaitNewImagesCacheDTO(activityPageItem.getPageItemId());
		 if(pinpaitNewImagesCache !=null){
			 //品牌的logo图链接
			 List<PinpaitNewImages> logoImageList = pinpaitNewImagesCache.getPinpaitNewImagesByParam(PinpaitNewImagesType.PC.getType(),PinpaitImageLocation.PC_LOGO.getLocation(), 0);
			 if(logoImageList != null && logoImageList.size() >0){
				 dto.setPinpaitLogoString(logoImageList.get(0).getImageUrl());
			 }
		 }
		 //品牌的最大返利
		 PinpaitItemSupport support = pinpaitNewManager.getPinpaitItemSupport(activityPageItem.getPageItemId());
		 if(support != null){
			 dto.setPinpaitMaxFanliString(support.getUpFanliRate());
		 }
		return dto;
	}
	
	/**
	 * Turns each page group of the sub-activity into a category DTO carrying its start as MM.dd
	 * plus flags for started and starting today. Returns null when there are no groups, unlike
	 * getBaituanCategory, which returns an empty list.
	 */
	@Override
	public List<Db11BaituanSuperTuanCateDTO> getSuperTuanHander(long subActId) {
		List<ActivityPageGroup> activityPageGroups = activityManager.getBaituanSuperTuanPageGroup(subActId);
		if(!CollectionUtils.isEmpty(activityPageGroups)){
			Date sysnow=new Date();
			List<Db11BaituanSuperTuanCateDTO> superTuanCateDTOList = new ArrayList<Db11BaituanSuperTuanCateDTO>();
			for(ActivityPageGroup activityPageGroup : activityPageGroups){
				Db11BaituanSuperTuanCateDTO superTuanCateDTO = new Db11BaituanSuperTuanCateDTO();
           	    superTuanCateDTO.setPageGroupId(activityPageGroup.getId());
           	    superTuanCateDTO.setCategoryName(activityPageGroup.getName());
           	    superTuanCateDTO.setCode(activityPageGroup.getCode());
           	    superTuanCateDTO.setStartTime(activityPageGroup.getStartTime());
           	    superTuanCateDTO.setEndTime(activityPageGroup.getEndTime());
           	    // SimpleDateFormat is not thread-safe, so each group gets its own instance instead
           	    // of a shared one.
           	    superTuanCateDTO.setDateString(new SimpleDateFormat("MM.dd").format(activityPageGroup.getStartTime()));
           	    superTuanCateDTO.setIsValidCate(sysnow.after(activityPageGroup.getStartTime()));
           	    superTuanCateDTO.setIsValidToday(Tf8DateUtils.isToday(activityPageGroup.getStartTime()));
           	    //设置关联的团品code
           	    String codeString = activityPageGroup.getCode();
           	    // The linked group's code toggles the _pinpait suffix: day1 links to day1_pinpait,
           	    // and day1_pinpait (8 characters stripped) links back to day1. The lookup also
           	    // requires the same group name; a null code throws here.
           	    if(codeString.endsWith("_pinpait")){
           	    	codeString = codeString.substring(0, codeString.length()-8);;
           	    }else{
           	    	codeString = codeString + "_pinpait";
           	    }
           	    ActivityPageGroup linkedPageGroup = activityManager.GetActivityPageGroupByCodeAndName(codeString,activityPageGroup.getName());
           	    if(linkedPageGroup != null){
           	    	superTuanCateDTO.setLinkedPageGroupId(linkedPageGroup.getId());
           	    }
           	    superTuanCateDTOList.add(superTuanCateDTO);
			}
			return superTuanCateDTOList;
		}
		return null;
	}
	
	/**
	 * Returns today's recommendations only while the group with code super_item_recommended and
	 * that name has not ended; otherwise null.
	 */
	@Override
	public List<Db11SubBaituanItem> getRecommendToday() {
		ActivityPageGroup recommendPageGroup = activityManager.GetActivityPageGroupByCodeAndName("super_item_recommended","今日力荐");
		if(recommendPageGroup != null && recommendPageGroup.getEndTime().after(new Date())){
			List<ActivityPageItem> recommendItems = activityManager.getBaituanRecommendTodayPageItem(recommendPageGroup.getActId(),recommendPageGroup.getId());
			return dealBaituanItem(recommendItems);
		}
		return null;
	}
	
	/**
	 * Same double-checked 5-minute cache as getSuperTuanCateDTOsByCache, here over all items of
	 * the item sub-activity plus today's recommendations.
	 */
	@Override
	public List<Db11SubBaituanItem> getAllBaituanItem(){
		if(allBaituanItemList == null || DateUtilsForWeb.refreshOrMoreThanMinutes(all_baituan_item_list_cache_time, 5)){
			synchronized (all_baituan_item_list_cache_lock) {
				if(allBaituanItemList == null || DateUtilsForWeb.refreshOrMoreThanMinutes(all_baituan_item_list_cache_time, 5)){
					all_baituan_item_list_cache_time = System.currentTimeMillis();
					allBaituanItemList = generateAllBaituanItemList();
					all_baituan_item_list_cache_time = System.currentTimeMillis();
				} 
			}
		}
		return allBaituanItemList;
	}
	
	/**
	 * Converts every page item of the named 100tuan_superItem sub-activity and appends today's
	 * recommendations. Recommendations are added only when the base list is non-empty; null is
	 * returned when the sub-activity is missing or no item converts.
	 */
	private List<Db11SubBaituanItem> generateAllBaituanItemList(){
		SubActivity subActivity = activityManager.getSubActivitieByCodeAndName("100tuan_superItem","百团大战-品牌商品");
		if(subActivity != null){
			List<ActivityPageItem> activityPageItems = activityManager.getBaituanActItemBySubActId(subActivity.getId());
			List<Db11SubBaituanItem> baituanItemList = dealBaituanItem(activityPageItems);
			if(!CollectionUtils.isEmpty(baituanItemList)){
				List<Db11SubBaituanItem> recommendToday = getRecommendToday();
				if(!CollectionUtils.isEmpty(recommendToday)){
					baituanItemList.addAll(recommendToday);
				}
				return baituanItemList;
			}
		}
		return null;
	}
	
	/**
	 * Builds one category per page group with that group's items converted by dealBaituanItem; a
	 * group with no items gets a null item list. Returns an empty list, not null, when there are
	 * no groups.
	 */
	@Override
	public List<Db11BaituanSuperItemCateDTO> getBaituanCategory(long subActId){
		List<ActivityPageGroup> activityPageGroups = activityManager.getBaituanSuperTuanPageGroup(subActId);
		List<Db11BaituanSuperItemCateDTO> db11BaituanSuperItemCateDTOs = new ArrayList<Db11BaituanSuperItemCateDTO>();
		if(!CollectionUtils.isEmpty(activityPageGroups)){
			for(ActivityPageGroup activityPageGroup : activityPageGroups){
				Db11BaituanSuperItemCateDTO dto = new Db11BaituanSuperItemCateDTO();
				dto.setPageGroupId(activityPageGroup.getId());
				dto.setGroupName(activityPageGroup.getName());
				List<ActivityPageItem> activityPageItems = activityManager.getBaituanSuperItemByActIdAndGroupId(activityPageGroup.getActId(),activityPageGroup.getId());
				dto.setDb11SubBaituanItems(dealBaituanItem(activityPageItems));
				db11BaituanSuperItemCateDTOs.add(dto);
			}
			return db11BaituanSuperItemCateDTOs;
		}
		return db11BaituanSuperItemCateDTOs;
	}
	
	@Override
	public List<Db11SubBaituanItem> getBaituanHotItem(long subActId){
		List<ActivityPageItem> activityPageItems = activityManager.getBaituanHotActItemBySubActId(subActId);
		return dealBaituanItem(activityPageItems);
	}
	
	/**
	 * Both ids must be positive, else null. Wraps the single page item in a list so it gets the
	 * same tier and price fields as every other item; null when the item is not found.
	 */
	@Override
	public List<Db11SubBaituanItem> participateBaituan(long userId,long pageItemId){
		if(userId <= 0 || pageItemId <= 0){
			return null;
		}
		ActivityPageItem activityPageItem = activityManager.getActivityPageItemsById(pageItemId);
		if(activityPageItem != null){
			List<ActivityPageItem> activityPageItems = new ArrayList<ActivityPageItem>();
			activityPageItems.add(activityPageItem);
			return dealBaituanItem(activityPageItems);
		}
		return null;
	}
	
	/**
	 * Converts page items to display items, choosing the rebate tier from each item's volume.
	 * Returns null for null or empty input. Any exception, such as a non-numeric price or a null
	 * tier-2 or tier-3 rate, is logged and ends the loop, and the items built before it are
	 * returned.
	 */
	private List<Db11SubBaituanItem> dealBaituanItem(List<ActivityPageItem> activityPageItems){
		if(!CollectionUtils.isEmpty(activityPageItems)){
			List<Db11SubBaituanItem> baituanItemList = new ArrayList<Db11SubBaituanItem>();
			try{
				Date sysNow=new Date();
				for(ActivityPageItem activityPageItem : activityPageItems){
					Db11SubBaituanItem baituanItem = new Db11SubBaituanItem(activityPageItem);
					Long participateNum = activityPageItem.getVolume();
					if(log.isDebugEnabled()){
						log.error("dealBaituanItem, key:Count_ItemIdUserLike_" + baituanItem.getPageItemId() + ",num:" + participateNum);
					}
					float realPrice = Float.parseFloat(baituanItem.getRealPrice());
					float fanliAmount;
					Integer baituanTF8RateInterger = baituanItem.getBaiTuanTf8Rate1();
					// A missing or zero tier-1 rate falls back to the current high-rebate rate.
					// That fallback also stands in for the tier-1 rate when the tier-1 tier is
					// selected below.
					if(baituanTF8RateInterger == null || baituanTF8RateInterger.floatValue() ==0){
						//如果没有单品的多级返利，那么使用高返利
						baituanTF8RateInterger = iCTf8RateConfigManager.getCurrentGaoFanTf8Rate();
					}
					// Keeps the tier-1 (or fallback) rate, because baituanTF8RateInterger is
					// replaced by the chosen tier below while the first daoshoujia string still
					// needs tier 1.
					Integer baituanTf8Rate1 = baituanTF8RateInterger;
					// Tiers by volume against the max values: with tier-1 max 100 and tier-2 max
					// 500, a volume of 50 uses tier 1, 200 uses tier 2 and 600 uses tier 3. A null
					// volume keeps tier 1 and leaves the participant count unset.
					if(participateNum != null){
						activityPageItem.getYouhuiNum();
						baituanItem.setParticipateNumInt(participateNum.intValue());
						if(participateNum < baituanItem.getBaiTuanTf8Rate1MaxValue()){
							baituanTF8RateInterger = baituanTf8Rate1;
						}else if(participateNum < baituanItem.getBaiTuanTf8Rate2MaxValue()){
							baituanTF8RateInterger = baituanItem.getBaiTuanTf8Rate2();
						}else{
							baituanTF8RateInterger = baituanItem.getBaiTuanTf8Rate3();
						}
						baituanItem.getBaiTuanTf8Rate3MaxValue();
					}
					
					//计算百团的返利金额
					fanliAmount = realPrice*(baituanItem.getRate())*0.01f*baituanTF8RateInterger * 0.0001f;
					// Rebate amount is realPrice × rate% × tierRate/10000 and the front rate is
					// rate × tierRate/10000: realPrice 200, rate 10, tier 3000 give a front rate
					// of 3 and an amount of 6.
					baituanItem.setFrontFanliRate(ItemComponent.CURRENCY_FORMAT.format(baituanItem.getRate().floatValue()*baituanTF8RateInterger * 0.0001f));
					baituanItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
					// The three daoshoujia strings are the price after each tier's rebate whatever
					// the current volume, so all tiers can be shown at once; tier 1 uses the
					// fallback rate when its own is missing.
					baituanItem.setDaoshoujiaString1(ItemComponent.CURRENCY_FORMAT.format(realPrice -realPrice*(baituanItem.getRate())*0.01f*(baituanTf8Rate1) * 0.0001f));
					baituanItem.setDaoshoujiaString2(ItemComponent.CURRENCY_FORMAT.format(realPrice -realPrice*(baituanItem.getRate())*0.01f*(baituanItem.getBaiTuanTf8Rate2()) * 0.0001f));
					baituanItem.setDaoshoujiaString3(ItemComponent.CURRENCY_FORMAT.format(realPrice -realPrice*(baituanItem.getRate())*0.01f*(baituanItem.getBaiTuanTf8Rate3()) * 0.0001f));

					// Begin compares against one clock reading taken for the whole list.
					baituanItem.setBegin(sysNow.after((baituanItem.getStartTime())));
					baituanItemList.add(baituanItem);
					
				}
				return baituanItemList;
			}catch(Exception e){
				log.error("getRecommendToday error:", e);
			}
			return baituanItemList;
		}
		return null;
	}

}
