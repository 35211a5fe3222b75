/*
 * Assembles activity page data and keeps activity records in step with incoming requests. Many
 * methods pass straight to ActivityDAO, and the create and update methods upsert by code, name or
 * item key. The builders turn an activity into grouped page items for display. A typical build
 * resolves the activity through getActivity and gets its page groups from the promo, brand or
 * ranking managers or from its sub-activities. It then loads each group's items, refreshes single
 * items from the item cache, drops entries whose item is missing or ended, and computes rebate
 * amounts as price × rate/100 × tfbRate/10000. Results are memoized three ways: @CacheData on
 * methods, static CacheObject fields rebuilt after a five-minute check, and LocalCacheContainer
 * fields with initializer callbacks; collaborators arrive by setter or field injection and must be
 * set before any builder runs.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.common.activity.ActivityPageItemUtils;
import com.cyrirex.common.pager.Pager;
import com.cyrirex.common.utils.Tf8CollectionUtils;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.ActivityDAO;
import com.cyrirex.dao.TemplateActPageDAO;
import com.cyrirex.domain.CacheObject;
import com.cyrirex.domain.FanSFanUserLike;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.activity.ActSeckillRelation;
import com.cyrirex.domain.activity.Activity;
import com.cyrirex.domain.activity.ActivityPageData;
import com.cyrirex.domain.activity.ActivityPageGroup;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.ActivityPageItemQueryParam;
import com.cyrirex.domain.activity.ActivityType;
import com.cyrirex.domain.activity.BrandAct;
import com.cyrirex.domain.activity.BrandActPageGroup;
import com.cyrirex.domain.activity.DaPaiJiaDaoActivityPageData;
import com.cyrirex.domain.activity.DaPaiJiaDaoActivityPageItem;
import com.cyrirex.domain.activity.NewFashionPageData;
import com.cyrirex.domain.activity.NianHuoSuperBrandDTO;
import com.cyrirex.domain.activity.PromoAct;
import com.cyrirex.domain.activity.PromoActPageData;
import com.cyrirex.domain.activity.PromoActPageGroup;
import com.cyrirex.domain.activity.SeckillActivity;
import com.cyrirex.domain.activity.SubActivity;
import com.cyrirex.domain.activity.TemplateActPage;
import com.cyrirex.domain.activity.TemplateActPageGroup;
import com.cyrirex.domain.activity.ToptenAct;
import com.cyrirex.domain.activity.ToptenActPageGroup;
import com.cyrirex.domain.activity.db11.Db11SubPairsItem;
import com.cyrirex.domain.activity.db11.Db11SubSharePage;
import com.cyrirex.domain.pinpait.PinpaitItem;
import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICCouponItemMananger;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.manager.ActivityManager;
import com.cyrirex.manager.BrandActManager;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.PinpaitManager;
import com.cyrirex.manager.PraiseManager;
import com.cyrirex.manager.PromoActManager;
import com.cyrirex.manager.ToptenActManager;
import com.cyrirex.model.www.ItemComponent;
import com.cyrirex.ssky.util.StringUtils;
import com.cyrirex.utils.DateUtilsForWeb;

import edu.emory.mathcs.backport.java.util.Collections;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class ActivityManagerImpl implements ActivityManager {

	/**
	 * Shared logger. The anonymous cache initializer in getMustBuyRestTime also reaches it as
	 * ActivityManagerImpl.log.
	 */
	private static final Log log = LogFactory.getLog(ActivityManagerImpl.class);
	/** 活动信息DAO */
	private ActivityDAO activityDAO;

	/** 常规促销活动Manager */
	private PromoActManager promoActManager;

	/** 商品Manager */
	private ItemManager itemManager;

	/** 品牌特卖活动Manager */
	private BrandActManager brandActManager;

	/** 排行数据Manager */
	private ToptenActManager toptenActManager;

	/** 我最赞Manager */
	private PraiseManager praiseManager;
	
	/**
	 * Source of brand (pinpait) item lists for the new-fashion page and the year-goods builders;
	 * these lists are what single brand entries expand into.
	 */
	private PinpaitManager pinpaitManager;

	/**
	 * Reads template pages and template page groups, which are attached to sub-activities and page
	 * groups; a missing template is replaced by an empty instance before it is attached.
	 */
	private TemplateActPageDAO templateActPageDAO;
	/**
	 * Supplies the fallback tfbRate from getCurrentGaoFanTf8Rate for brand items that have no live
	 * ItemTF8 values of their own.
	 */
	private ICTf8RateConfigManager iCTf8RateConfigManager;

	/**
	 * Field-injected, unlike the setter-injected collaborators above.
	 * getBaoKuanActivityPageItemList is its only user; it loads coupon items there.
	 */
	@Autowired
	private ICCouponItemMananger iCCouponItemMananger;

	public void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager) {
		this.iCTf8RateConfigManager = iCTf8RateConfigManager;
	}

	/**
	 * Field-injected item cache. queryItemByIdFromCache supplies the live price, rates, the
	 * isTianmao flag and the ItemTF8 end time that decide whether a page item stays listed.
	 */
	@Autowired
	private ICItemManager iCItemManager;

	public ActivityDAO getActivityDAO() {
		return activityDAO;
	}

	public void setActivityDAO(ActivityDAO activityDAO) {
		this.activityDAO = activityDAO;
	}

	/**
	 * @param praiseManager
	 *            the praiseManager to set
	 */
	public void setPraiseManager(PraiseManager praiseManager) {
		this.praiseManager = praiseManager;
	}

	/**
	 * @param promoActManager
	 *            the promoActManager to set
	 */
	public void setPromoActManager(PromoActManager promoActManager) {
		this.promoActManager = promoActManager;
	}

	/**
	 * @param itemManager
	 *            the itemManager to set
	 */
	public void setItemManager(ItemManager itemManager) {
		this.itemManager = itemManager;
	}

	/**
	 * @param brandActManager
	 *            the brandActManager to set
	 */
	public void setBrandActManager(BrandActManager brandActManager) {
		this.brandActManager = brandActManager;
	}

	/**
	 * @param toptenActManager
	 *            the toptenActManager to set
	 */
	public void setToptenActManager(ToptenActManager toptenActManager) {
		this.toptenActManager = toptenActManager;
	}

	/**
	 * @param pinpaitManager
	 *            the pinpaitManager to set
	 */
	public void setPinpaitManager(PinpaitManager pinpaitManager) {
		this.pinpaitManager = pinpaitManager;
	}

	public TemplateActPageDAO getTemplateActPageDAO() {
		return templateActPageDAO;
	}

	public void setTemplateActPageDAO(TemplateActPageDAO templateActPageDAO) {
		this.templateActPageDAO = templateActPageDAO;
	}

	@Deprecated
	public int exchangeNewYearLotteryByCode(String code, long userId, String alipay) {
		return 0;
	}

	/**
	 * Also the lookup behind getActivity, which turns a null result into an
	 * IllegalArgumentException.
	 */
	@CacheData
	public Activity getActivityByActCode(String actCode) {
		return activityDAO.getActivityByActCode(actCode);
	}

	@CacheData
	public Activity getActivityById(long id) {
		return activityDAO.getActivityById(id);
	}

	@Override
	@CacheData
	public List<SubActivity> getSubActivitiesByActId(long actId) {
		return activityDAO.getSubActivitiesByActId(actId);
	}

	@Override
	@CacheData
	public List<ActivityPageGroup> getActivityPageGroupsBySubActId(long subActId) {
		return activityDAO.getActivityPageGroupsBySubActId(subActId);
	}

	@Deprecated
	public List<ActivityPageItem> getActivityPageItemsByPageGroupId(long pageGroupId) {
		return null;
	}

	@Override
	public List<ActivityPageItem> getActivityPageItems(ActivityPageItem activityPageItem) {
		return activityDAO.getActivityPageItems(activityPageItem);
	}

	@Override
	public Integer countActivityPageItems(ActivityPageItem activityPageItem) {
		return activityDAO.countActivityPageItems(activityPageItem);
	}

	@CacheData(interval = 5 * 60)
	public List<ActSeckillRelation> getActSeckillRelationsBySubActId(long subActId) {
		return activityDAO.getActSeckillRelationsBySubActId(subActId);
	}

	@CacheData(interval = 5 * 60)
	public SeckillActivity getSeckillActivityById(long seckillActId) {
		return activityDAO.getSeckillActivityById(seckillActId);
	}

	public Activity getActBySubActId(long subActId) {
		return activityDAO.getActBySubActId(subActId);
	}

	/**
	 * Inserts only when the act code is non-blank and no activity with that code exists yet;
	 * otherwise the call has no effect, so repeating it does not create duplicates.
	 */
	public void createActivity(Activity activity) {
		if (!Tf8StringUtils.isBlank(activity.getActCode())) {
			Activity existActivity = activityDAO.getActivityByActCode(activity.getActCode());
			if (existActivity == null) {
				activityDAO.insertActive(activity);
			}
		}
	}

	/**
	 * Upsert keyed on code plus name. An existing match lends its id to the argument, which is
	 * then written as an update. A null argument does nothing.
	 */
	public void createSubActivity(SubActivity subActivity) {
		if (subActivity != null) {
			SubActivity existSubActivity = activityDAO.getSubActivitieByCodeAndName(subActivity.getCode(),
					subActivity.getName());
			if (existSubActivity != null) {
				subActivity.setId(existSubActivity.getId());
				activityDAO.updateSubActivity(subActivity);
			} else {
				activityDAO.insertSubActivity(subActivity);
			}
		}
	}

	/**
	 * Updates by id when the id is positive. Otherwise it resolves the id through code and name,
	 * and does nothing when no stored sub-activity matches.
	 */
	public void updateSubActivity(SubActivity subActivity) {
		if (subActivity != null) {
			if (subActivity.getId() > 0) {
				activityDAO.updateSubActivity(subActivity);
			} else {
				SubActivity existSubActivity = activityDAO.getSubActivitieByCodeAndName(subActivity.getCode(),
						subActivity.getName());
				if (existSubActivity != null) {
					subActivity.setId(existSubActivity.getId());
					activityDAO.updateSubActivity(subActivity);
				}
			}
		}
	}

	@Override
	@CacheData
	public SubActivity getSubActivitieByCodeAndName(String code, String name) {
		return activityDAO.getSubActivitieByCodeAndName(code, name);
	}

	@Override
	@CacheData
	public ActivityPageGroup GetActivityPageGroupByCodeAndName(String code, String name) {
		return activityDAO.GetActivityPageGroupByCodeAndName(code, name);
	}

	/**
	 * Returns the existing group's id when code and name match, after updating that group with the
	 * argument's fields. Otherwise it returns the id produced by the insert, and null for a null
	 * argument.
	 */
	public Long createActivityPageGroup(ActivityPageGroup activityPageGroupp) {
		Long id = null;
		if (activityPageGroupp != null) {
			ActivityPageGroup existPageGroup = activityDAO.GetActivityPageGroupByCodeAndName(
					activityPageGroupp.getCode(), activityPageGroupp.getName());
			if (existPageGroup != null) {
				activityPageGroupp.setId(existPageGroup.getId());
				activityDAO.updateActivityPageGroup(activityPageGroupp);
				return existPageGroup.getId();
			} else {
				id = activityDAO.insertActivityPageGroup(activityPageGroupp);
			}
		}
		return id;
	}

	public void updateActivityPageGroup(ActivityPageGroup activityPageGroupp) {
		// Groups that are null or have an id of zero or below are ignored.
		if (activityPageGroupp != null && activityPageGroupp.getId() > 0) {
			activityDAO.updateActivityPageGroup(activityPageGroupp);
		}
	}

	/**
	 * Upsert within one page group. The DAO returns rows for the group and page item id across
	 * activities, and getSameActPageItem narrows them to the argument's actId. Page item ids of
	 * zero or below are ignored.
	 */
	public void createActivityPageItem(ActivityPageItem activityPageItem) {
		if (activityPageItem != null && activityPageItem.getPageItemId() > 0) {
			ActivityPageItem existActivityPageItem = getSameActPageItem(
					activityDAO.getActivityPageItemByGroupAndPageItemId(activityPageItem.getPageGroupId(),
							activityPageItem.getPageItemId()), activityPageItem.getActId());
			if (existActivityPageItem != null) {
				activityPageItem.setId(existActivityPageItem.getId());
				activityDAO.updateActivityPageItem(activityPageItem);
			} else {
				activityDAO.insertActivityPageItem(activityPageItem);
			}
		}
	}

	/**
	 * Returns the first row whose actId matches. A null list, an empty list or no match gives
	 * null.
	 */
	private ActivityPageItem getSameActPageItem(List<ActivityPageItem> pageItemList, long actId) {
		if (!CollectionUtils.isEmpty(pageItemList)) {
			for (ActivityPageItem activityPageItem : pageItemList) {
				if (activityPageItem.getActId() == actId) {
					return activityPageItem;
				}
			}
		}
		return null;
	}

	@Override
	public void createActivityPageItemByAct(ActivityPageItem activityPageItem) {
		// A null type selects the plain updateActivityPageItem path in the overload below.
		this.createActivityPageItemByAct(activityPageItem, null);
	}

	@Override
	public void createActivityPageItemByAct(ActivityPageItem activityPageItem, String type) {
		// Upsert keyed on actId plus pageItemId across all groups. Zero rows insert. One row
		// updates, copying its id and idx so the stored position survives. More than one row makes
		// the key ambiguous: an IllegalStateException is thrown before anything is written.
		if (activityPageItem != null && activityPageItem.getPageItemId() > 0) {
			long actId = activityPageItem.getActId();
			long pageItemId = activityPageItem.getPageItemId();
			List<ActivityPageItem> existActivityPageItems = getActivityPageItemsByActAndPageItemId(actId, pageItemId);
			if (CollectionUtils.isEmpty(existActivityPageItems)) {
				activityDAO.insertActivityPageItem(activityPageItem);
			} else {
				if (existActivityPageItems.size() == 1) {
					ActivityPageItem existActivityPageItem = existActivityPageItems.get(0);
					activityPageItem.setId(existActivityPageItem.getId());
					activityPageItem.setIdx(existActivityPageItem.getIdx());

					// 如果是渠道，则想特定字段里插入数据
					if ("DaPaiJiaDao".equals(type)) {
						activityDAO.updateActivityPageItemFromDaPaiJiaDao(activityPageItem);
					} else {
						activityDAO.updateActivityPageItem(activityPageItem);
					}
				} else {
					System.out.println(existActivityPageItems.size());
					throw new IllegalStateException("当前活动存在多个相同的商品,actId: " + actId + ", pageItemId: " + pageItemId);
				}
			}
		}
	}

	public List<ActivityPageItem> getActivityPageItemsByActAndPageItemId(long actId, long pageItemId) {
		return activityDAO.getActivityPageItemsByActAndPageItemId(actId, pageItemId);
	}

	@CacheData(interval = 5 * 60)
	public List<ActivityPageItem> getInitActivityPageItemsByPageGroupId(long pageGroupId) {
		return activityDAO.getInitActivityPageItemsByPageGroupId(pageGroupId);
	}

	@Override
	@CacheData
	public List<SubActivity> getSubActivitiesByCode(String code) {
		// A blank code returns null without a query.
		if (!Tf8StringUtils.isBlank(code)) {
			return activityDAO.getSubActivitiesByCode(code);
		}
		return null;
	}

	@Deprecated
	public List<ActivityPageItem> getInitShopItemsByShopKey(long subActivityId) {
		return null;
	}

	@Deprecated
	public List<ActivityPageItem> getPageItemsBySubActId(long subActivityId) {
		return null;
	}

	@Override
	public ActivityPageItem getActivityPageItemByGroupAndPageItemId(long actId, long pageGroupId, long pageItemId) {
		// The DAO lookup is by group and page item only, so actId is applied afterwards in memory.
		return getSameActPageItem(activityDAO.getActivityPageItemByGroupAndPageItemId(pageGroupId, pageItemId), actId);
	}

	@CacheData(interval = 5 * 60)
	public ActivityPageData getTempActPageDataNew(String actCode, long pageGroupId, int size) {
		// Dispatches on activity type. BRAND, YOUXUAN and BAICAIJIA share the brand builder,
		// TOPTEN ignores pageGroupId and size, and BAOKUAN and APPMARKETNEW ignore size.
		// getActivity throws for a blank or unknown code, and an unsupported type raises
		// UnsupportedOperationException.
		Activity activity = getActivity(actCode);
		if (ActivityType.PROMO.isEquals(activity.getType())) {
			return createPromoAct(activity, pageGroupId, size);
		} else if (ActivityType.BRAND.isEquals(activity.getType()) || ActivityType.YOUXUAN.isEquals(activity.getType())
				|| ActivityType.BAICAIJIA.isEquals(activity.getType())) {
			return createBrandAct(activity, pageGroupId, size);
		} else if (ActivityType.TOPTEN.isEquals(activity.getType())) {
			return createToptenAct(activity);
		} else if (ActivityType.BAOKUAN.isEquals(activity.getType())) {
			return createBaoKuanTemPlateAct(activity, pageGroupId);
		} else if (ActivityType.APPMARKETNEW.isEquals(activity.getType())) {
			return createAppMarketTemPlateAct(activity, pageGroupId);
		} else {
			throw new UnsupportedOperationException("不支持的活动类型 '" + activity.getType() + "'，活动Code '" + actCode + "'");
		}
	}

	/**
	 * Fills promo groups from one shared item budget: size shrinks by each group's item count, so
	 * later groups get fewer items. Example: size 10 and groups A with 6 items and B with 8 give A
	 * all 6, B its first 4, and any later group nothing. Hidden groups are skipped. A PK group
	 * contributes its PK data instead of items and does not consume the budget.
	 */
	private ActivityPageData createPromoAct(Activity activity, long pageGroupId, int size) {
		PromoAct promoAct = promoActManager.getPromoActByActId(activity.getId());
		PromoActPageData promoActPageData = new PromoActPageData(activity, promoAct);
		List<PromoActPageGroup> pageGroupList = promoActManager.queryPromoActPageGroupList(promoAct.getId());
		// 查询活动全部商品
		PageBean pageBeanItems = new PageBean(size, 1, count(activity.getId(), pageGroupList, pageGroupId));
		promoActPageData.setTotalPage(pageBeanItems.getTotalPages());
		for (PromoActPageGroup pageGroup : pageGroupList) {
			if (!pageGroup.isShow()) {
				continue;
			}
			if (pageGroup.isPkPageType()) {
				promoActPageData.setPkPageGroup(pageGroup);
				promoActPageData.setPkPageItemDTO(praiseManager.createPkPageItemDTO(activity.getId(), pageGroup.getId()));
				continue;
			}

			List<ActivityPageItem> pageItemList;
			// A group is filled while budget remains and it is requested: pageGroupId 0 requests
			// every group, otherwise only the matching id. Groups of page type pinpait are filled
			// regardless of pageGroupId. The same filter lives in count and
			// getTempActItemListWithPage.
			if (size > 0 && (pageGroupId == 0 || pageGroup.getId() == pageGroupId || "pinpait".equals(pageGroup.getPageType()))) {
				pageItemList = getActivityPageItemList(activity.getId(), pageGroup.getId());

				if (size < pageItemList.size()) {
					// 如果页面所需商品n小于查询出来的pageItemList的size 该size就是n
					pageItemList = new ArrayList<ActivityPageItem>(pageItemList.subList(0, size));
				}
			} else {
				pageItemList = new ArrayList<ActivityPageItem>(0);
			}
			// Groups that received an empty list are still added below, so every visible non-PK
			// group appears in the result, some with no items.
			size -= pageItemList.size();

			promoActPageData.addGroupData(pageGroup, pageItemList, pageGroup.getPageType());
		}

		return promoActPageData;
	}

	/**
	 * Builds a template-driven page from the activity's first sub-activity and its template. Each
	 * page group gets its template group, or an empty one when none is found. With pageGroupId 0
	 * every group is filled; otherwise only the matching group is filled and the rest get empty
	 * lists. Returns null when the activity has no sub-activities.
	 */
	private ActivityPageData createAppMarketTemPlateAct(Activity activity, long pageGroupId) {
		// 查询子活动，由于此种类型的活动只有一个子活动，所以直接取第一个元素
		List<SubActivity> subActivityList = activityDAO.getSubActivitiesByActId(activity.getId());
		if (null != subActivityList && subActivityList.size() > 0) {
			SubActivity subActivity = subActivityList.get(0);
			// 查询子活动关联的模板
			TemplateActPage templateActPage = templateActPageDAO.getTemPlateActPageById(subActivity.getOuterId());
			if (null == templateActPage) {
				templateActPage = new TemplateActPage();
			}
			subActivity.setTemplateActPage(templateActPage);
			ActivityPageData activityPageData = new ActivityPageData(activity, subActivity);
			// 查询活动全部商品
			List<ActivityPageGroup> pageGroupList = activityDAO.getActivityPageGroupsBySubActId(subActivity.getId());
			List<ActivityPageItem> pageItemList;
			for (int i = 0; i < pageGroupList.size(); i++) {
				ActivityPageGroup pageGroup = pageGroupList.get(i);
				TemplateActPageGroup templateActPageGroup = templateActPageDAO.getTemPlateActPageGroupById(pageGroup
						.getOuterId());
				if (null == templateActPageGroup) {
					templateActPageGroup = new TemplateActPageGroup();
				}
				pageGroup.setTemplateActPageGroup(templateActPageGroup);
				// 获取第一个大类的商品<大类名：值>
				if (pageGroupId == 0) {
					pageItemList = getAppMarketActivityPageItemList(activity.getId(), pageGroup.getId());
				} else if (pageGroupId != pageGroup.getId()) {
					// 如果不是默认状态，此时的分类ID和pageGroup的ID不一致，那么此时的商品数组为一个空数组
					pageItemList = new ArrayList<ActivityPageItem>(0);
				} else {
					// 否则是非0状态，且和pageGroup的ID一致
					pageItemList = getAppMarketActivityPageItemList(activity.getId(), pageGroupId);
				}
				activityPageData.addGroupData(pageGroup, pageItemList);
			}
			return activityPageData;
		} else {
			return null;
		}
	}

	/**
	 * Same filtering and rebate calculation as getActivityPageItemList, plus tag parsing. ext2 of
	 * a single item is split on an ASCII semicolon or the escaped full-width semicolon into its
	 * tag list. Example: ext2 "a;b" gives the tags a and b.
	 */
	private List<ActivityPageItem> getAppMarketActivityPageItemList(long actId, long pageGroupId) {
		List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(actId, pageGroupId);
		for (Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();) {
			ActivityPageItem pageItem = it.next();
			// Only started single (danpin) items are checked against the item cache. A missing
			// item, missing ItemTF8 or past end time removes the entry; otherwise live price,
			// mobile price, rates and the isTianmao flag replace the stored ones.
			if (pageItem.isDanpin() && pageItem.isStart()) {
				try{
					Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), false);
					if (item == null || item.getItemTF8() == null || (new Date().after(item.getItemTF8().getEnd()))) {
						it.remove();
						continue;
					} else {
						pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
						pageItem.setMobilePrice(item.getMobilePrice()+ "");
						pageItem.setRate(item.getItemTF8().getRate());
						pageItem.setTfbRate(item.getItemTF8().getTfbRate());
						pageItem.setTmall(item.isTianmao());
					}
				}catch(Exception ex){
					// A failed lookup is logged, and the entry stays with the values already
					// stored on the page item.
					log.error("getAppMarketActivityPageItemList error: ",ex);
				}
			}
			if (pageItem.isDanpin()) {
				float realPrice = Float.parseFloat(pageItem.getRealPrice());
				// Parsing the stored real price is not guarded here. A non-numeric value makes
				// Float.parseFloat throw NumberFormatException out of this method.
				float fanliAmount = realPrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate() * 0.0001f;
				pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
				// The blank check runs before the mobile price is parsed, so the mobile rebate
				// equals the normal rebate when no mobile price is known.
				if(Tf8StringUtils.isBlank(pageItem.getMobilePrice())){
					pageItem.setMobilePrice(pageItem.getRealPrice());
				}
				float mobilePrice = Float.parseFloat(pageItem.getMobilePrice());
				float mobileanliAmount = mobilePrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate()* 0.0001f;
				pageItem.setMobileFanliAmount(ItemComponent.CURRENCY_FORMAT.format(mobileanliAmount));
				String tagStr = pageItem.getExt2();
				if(!Tf8StringUtils.isBlank(tagStr)){
					String tagArray[] =  tagStr.split(";|\uff1b|\uff1b");
					if(tagArray != null){
						List<String> tagList = Arrays.asList(tagArray);
						pageItem.setTagList(tagList);
					}
				}
			}
		}
		return pageItemList;
	}

	/**
	 * Builds like createAppMarketTemPlateAct, but asks the DAO for online groups with a limit
	 * argument of 5. With pageGroupId 0 only the first group is filled: for later groups 0 differs
	 * from their id, so they take the empty branch. A non-zero pageGroupId fills just the matching
	 * group.
	 */
	private ActivityPageData createBaoKuanTemPlateAct(Activity activity, long pageGroupId) {
		// 查询子活动，由于此种类型的活动只有一个子活动，所以直接取第一个元素
		List<SubActivity> subActivityList = activityDAO.getSubActivitiesByActId(activity.getId());
		if (null != subActivityList && subActivityList.size() > 0) {
			SubActivity subActivity = subActivityList.get(0);
			// 查询子活动关联的模板
			TemplateActPage templateActPage = templateActPageDAO.getTemPlateActPageById(subActivity.getOuterId());
			if (null == templateActPage) {
				templateActPage = new TemplateActPage();
			}
			subActivity.setTemplateActPage(templateActPage);
			ActivityPageData activityPageData = new ActivityPageData(activity, subActivity);
			// 查询活动全部商品
			List<ActivityPageGroup> pageGroupList = activityDAO.getOnlineActivityPageGroupsBySubActIdAndLimit(
					subActivity.getId(), 5);
			List<ActivityPageItem> pageItemList;
			for (int i = 0; i < pageGroupList.size(); i++) {
				ActivityPageGroup pageGroup = pageGroupList.get(i);
				TemplateActPageGroup templateActPageGroup = templateActPageDAO.getTemPlateActPageGroupById(pageGroup
						.getOuterId());
				if (null == templateActPageGroup) {
					templateActPageGroup = new TemplateActPageGroup();
				}
				pageGroup.setTemplateActPageGroup(templateActPageGroup);
				// 获取第一个大类的商品<大类名：值>
				if (i == 0 && pageGroupId == 0) {
					pageItemList = getBaoKuanActivityPageItemList(activity.getId(), pageGroup.getId());
				} else if (pageGroupId != pageGroup.getId()) {
					// 如果不是默认状态，此时的分类ID和pageGroup的ID不一致，那么此时的商品数组为一个空数组
					pageItemList = new ArrayList<ActivityPageItem>(0);
				} else {
					// 否则是非0状态，且和pageGroup的ID一致
					pageItemList = getBaoKuanActivityPageItemList(activity.getId(), pageGroupId);
				}
				activityPageData.addGroupData(pageGroup, pageItemList);
			}
			return activityPageData;
		} else {
			return null;
		}
	}

	/**
	 * Uses the same shrinking size budget as createPromoAct, without the hidden-group, PK or
	 * pinpait handling. countForBrand applies the same group filter for the total page count.
	 */
	private ActivityPageData createBrandAct(Activity activity, long pageGroupId, int size) {
		BrandAct brandAct = brandActManager.getBrandActByActId(activity.getId());
		ActivityPageData activityPageData = new ActivityPageData(activity, brandAct);
		List<BrandActPageGroup> pageGroupList = brandActManager.getBrandActPageGroupListByBrandActId(brandAct.getId());
		// 查询活动全部商品
		PageBean pageBeanItems = new PageBean(size, 1, countForBrand(activity.getId(), pageGroupList, pageGroupId));
		activityPageData.setTotalPage(pageBeanItems.getTotalPages());
		for (BrandActPageGroup pageGroup : pageGroupList) {
			List<ActivityPageItem> pageItemList;
			// Brand groups have no pinpait exception, so a non-zero pageGroupId fills only the
			// matching group.
			if (size > 0 && (pageGroupId == 0 || pageGroup.getId() == pageGroupId)) {
				pageItemList = getActivityPageItemList(activity.getId(), pageGroup.getId());

				if (size < pageItemList.size()) {
					// 如果页面所需商品n小于查询出来的pageItemList的size 该size就是n
					pageItemList = new ArrayList<ActivityPageItem>(pageItemList.subList(0, size));
				}
			} else {
				pageItemList = new ArrayList<ActivityPageItem>(0);
			}
			size -= pageItemList.size();

			activityPageData.addGroupData(pageGroup, pageItemList);
		}
		return activityPageData;
	}

	@CacheData(interval = 5 * 60)
	public List<ActivityPageItem> getTempActItemListWithPage(long actId, long pageGroupId, Pager pager) {
		PromoAct promoAct = promoActManager.getPromoActByActId(actId);
		List<PromoActPageGroup> pageGroupList = promoActManager.queryPromoActPageGroupList(promoAct.getId());
		int count = count(actId, pageGroupList, pageGroupId);

		List<ActivityPageItem> itemList = new ArrayList<ActivityPageItem>(count);
		for (PromoActPageGroup pageGroup : pageGroupList) {
			if (pageGroupId == 0 || pageGroup.getId() == pageGroupId || "pinpait".equals(pageGroup.getPageType())) {
				itemList.addAll(getActivityPageItemList(actId, pageGroup.getId()));
			}
		}

		return Tf8CollectionUtils.getList(itemList, pager.getPageSize(), pager.getPageNo());
	}

	@CacheData(interval = 5 * 60)
	public List<ActivityPageItem> getTempBrandActItemListWithPage(long actId, long pageGroupId, Pager pager) {
		BrandAct brandAct = brandActManager.getBrandActByActId(actId);
		List<BrandActPageGroup> pageGroupList = brandActManager.getBrandActPageGroupListByBrandActId(brandAct.getId());
		int count = countForBrand(actId, pageGroupList, pageGroupId);

		List<ActivityPageItem> itemList = new ArrayList<ActivityPageItem>(count);
		for (BrandActPageGroup pageGroup : pageGroupList) {
			if (pageGroupId == 0 || pageGroup.getId() == pageGroupId) {
				itemList.addAll(getActivityPageItemList(actId, pageGroup.getId()));
			}
		}

		return Tf8CollectionUtils.getList(itemList, pager.getPageSize(), pager.getPageNo());
	}

	@CacheData(interval = 5 * 60)
	public List<ActivityPageItem> getActivityPageItemByCondition(Map<String, Object> paramMap) {
		return activityDAO.getActivityPageItemByCondition(paramMap);
	}

	/**
	 * Loads a group's items from the DAO and refreshes single (danpin) items. Started single items
	 * are checked against the item cache. A missing item, missing ItemTF8 or past end time removes
	 * the entry through the iterator; otherwise live real price, mobile price, rate, tfbRate and
	 * isTianmao flag overwrite the stored values. Items that are not single pass through
	 * unchanged.
	 */
	private List<ActivityPageItem> getActivityPageItemList(long actId, long pageGroupId) {
		List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(actId, pageGroupId);
		for (Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();) {
			ActivityPageItem pageItem = it.next();
			if (pageItem.isDanpin() && pageItem.isStart()) {
				try{
					Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), false);
					if (item == null || item.getItemTF8() == null || (new Date().after(item.getItemTF8().getEnd()))) {
						it.remove();
						continue;
					} else {
						pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
						pageItem.setMobilePrice(item.getMobilePrice()+ "");
						pageItem.setRate(item.getItemTF8().getRate());
						pageItem.setTfbRate(item.getItemTF8().getTfbRate());
						pageItem.setTmall(item.isTianmao());
					}
				}catch(Exception ex){
					// Lookup failures are logged, and the entry stays with its stored values.
					log.error("getActivityPageItemList error: ",ex);
				}
			}
			if (pageItem.isDanpin()) {
				float realPrice = Float.parseFloat(pageItem.getRealPrice());
				// Rebate = real price × rate/100 × tfbRate/10000. Example: price 100, rate 20,
				// tfbRate 5000 gives 100 × 0.20 × 0.5 = 10, then formatted with CURRENCY_FORMAT.
				float fanliAmount = realPrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate() * 0.0001f;
				pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
				if(Tf8StringUtils.isBlank(pageItem.getMobilePrice())){
					pageItem.setMobilePrice(pageItem.getRealPrice());
				}
				float mobilePrice = Float.parseFloat(pageItem.getMobilePrice());
				float mobileanliAmount = mobilePrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate()* 0.0001f;
				pageItem.setMobileFanliAmount(ItemComponent.CURRENCY_FORMAT.format(mobileanliAmount));
				
			}
		}
		return pageItemList;
	}

	/**
	 * Variant used by the DaPaiJiaDao builder. It reads from the DAO's online-item query and
	 * computes rebates only for coupon-free items; its filtering matches getActivityPageItemList.
	 */
	private List<ActivityPageItem> getOnlyOnLineActivityPageItemList(long actId, long pageGroupId) {
		List<ActivityPageItem> pageItemList = activityDAO.getOnlineActivityPageItemsByPageGroupId(actId, pageGroupId);
		for (Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();) {
			ActivityPageItem pageItem = it.next();
			if (pageItem.isDanpin() && pageItem.isStart()) {
				try{
					Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), false);
					if (item == null || item.getItemTF8() == null || (new Date().after(item.getItemTF8().getEnd()))) {
						it.remove();
						continue;
					} else {
						pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
						pageItem.setMobilePrice(item.getMobilePrice()+ "");
						pageItem.setRate(item.getItemTF8().getRate());
						pageItem.setTfbRate(item.getItemTF8().getTfbRate());
						pageItem.setTmall(item.isTianmao());
					}
				}catch(Exception ex){
					log.error("getActivityPageItemList error: ",ex);
				}
			}
			if (pageItem.isDanpin()) {
				float realPrice = Float.parseFloat(pageItem.getRealPrice());
				// Fanli is computed only for items without a coupon. A blank mobile price falls
				// back to the real price before it is parsed.
				if (Tf8StringUtils.isBlank(pageItem.getMobilePrice())) {
					pageItem.setMobilePrice(pageItem.getRealPrice());
				}
				if (StringUtils.isBlank(pageItem.getCouponId())) {
					float fanliAmount = realPrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate() * 0.0001f;
					pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
					float mobilePrice = Float.parseFloat(pageItem.getMobilePrice());
					float mobileanliAmount = mobilePrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate() * 0.0001f;
					pageItem.setMobileFanliAmount(ItemComponent.CURRENCY_FORMAT.format(mobileanliAmount));
				}
			}
		}
		return pageItemList;
	}

	/**
	 * BaoKuan variant. The start check compares startTime with now directly, and ext1 equal to "0"
	 * keeps an entry even when its item is missing or expired. Entries with a couponId are
	 * validated against the coupon item cache instead of ItemTF8.
	 */
	private List<ActivityPageItem> getBaoKuanActivityPageItemList(long actId, long pageGroupId) {
		List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(actId, pageGroupId);
		for (Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();) {
			ActivityPageItem pageItem = it.next();
			if (pageItem.isDanpin() && new Date().after(pageItem.getStartTime())) {
				try{
					Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), false);
					// A missing item removes the entry only when ext1 is not "0".
					if (item == null && !"0".equals(pageItem.getExt1())) {
						it.remove();
						continue;
					} else {
						// Without a coupon, live values come from ItemTF8 while it exists and has
						// not ended. Otherwise the entry is removed unless ext1 is "0", in which
						// case the stored values stay.
						if (StringUtils.isBlank(pageItem.getCouponId())) {
							if (item.getItemTF8() != null && ((new Date().after(item.getItemTF8().getEnd())) == false)) {
								pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
								pageItem.setMobilePrice(item.getMobilePrice()+ "");
								pageItem.setRate(item.getItemTF8().getRate());
								pageItem.setTfbRate(item.getItemTF8().getTfbRate());
								pageItem.setTmall(item.isTianmao());
							} else {
								if (!"0".equals(pageItem.getExt1())) {
									it.remove();
									continue;
								}
							}
						} else {
							// With a coupon, a missing or ended coupon item removes the entry
							// unless ext1 is "0". The coupon item, possibly null, is then attached
							// to the page item.
							CouponItem couponItem = iCCouponItemMananger.getCouponItemByItemIdFromCache(pageItem.getPageItemId());
							if ( (couponItem == null || (couponItem.getEndTime().before(new Date())))
									&& !"0".equals(pageItem.getExt1())) {
								it.remove();
								continue;
							}
							pageItem.setCouponItem(couponItem);
						}
					}
				}catch(Exception ex){
					// Failures are logged, and the entry stays with what it already holds.
					log.error("getActivityPageItemList error: ",ex);
				}
			}
			if (pageItem.isDanpin()) {
				float realPrice = Float.parseFloat(pageItem.getRealPrice());
				if (Tf8StringUtils.isBlank(pageItem.getMobilePrice())) {
					pageItem.setMobilePrice(pageItem.getRealPrice());
				}
				// Entries with a coupon get no rebate amounts, only the mobile price fallback
				// above.
				if (StringUtils.isBlank(pageItem.getCouponId())) {
					float fanliAmount = realPrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate() * 0.0001f;
					pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
					float mobilePrice = Float.parseFloat(pageItem.getMobilePrice());
					float mobileanliAmount = mobilePrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate() * 0.0001f;
					pageItem.setMobileFanliAmount(ItemComponent.CURRENCY_FORMAT.format(mobileanliAmount));
				}
			}
		}

		return pageItemList;
	}

	/**
	 * Sums DAO item counts over the groups the promo builders would fill. The filter mirrors
	 * createPromoAct and getTempActItemListWithPage, so a change to one needs the same change in
	 * the others.
	 */
	private int count(long actId, List<PromoActPageGroup> pageGroupList, long pageGroupId) {
		int count = 0;
		for (PromoActPageGroup pageGroup : pageGroupList) {
			if (pageGroupId == 0 || pageGroup.getId() == pageGroupId || "pinpait".equals(pageGroup.getPageType())) {
				count += activityDAO.countActivityPageItemsByPageGroupId(actId, pageGroup.getId());
			}
		}
		return count;
	}

	/**
	 * Brand counterpart of count. It must match the group filter in createBrandAct,
	 * getTempBrandActItemListWithPage and createDaiPaiJiaDaoAct.
	 */
	private int countForBrand(long actId, List<BrandActPageGroup> pageGroupList, long pageGroupId) {
		int count = 0;
		for (BrandActPageGroup pageGroup : pageGroupList) {
			if (pageGroupId == 0 || pageGroup.getId() == pageGroupId) {
				count += activityDAO.countActivityPageItemsByPageGroupId(actId, pageGroup.getId());
			}
		}
		return count;
	}

	/**
	 * 根据活动code获取对应活动
	 * 
	 * @param actCode
	 * @return
	 */
	private Activity getActivity(String actCode) {
		// Fails fast with IllegalArgumentException for a blank code or an unknown activity, so the
		// builders can use the result without null checks.
		if (Tf8StringUtils.isBlank(actCode)) {
			throw new IllegalArgumentException("Act code is blank");
		}

		Activity activity = getActivityByActCode(actCode);
		if (activity == null) {
			throw new IllegalArgumentException("指定code: " + actCode + " 找不到对应活动信息");
		}

		return activity;
	}

	/**
	 * 根据code查找已开始的子活动
	 * 
	 * @param actId
	 *            活动Id
	 * @param subPageCode
	 *            网页Code
	 * @return
	 */
	private SubActivity getSubActivity(long actId, String subPageCode) {
		if (Tf8StringUtils.isBlank(subPageCode)) {
			throw new IllegalArgumentException("Sub page code is blank");
		}

		// Searches the list from getSubActivitiesByActId for an exact code match and attaches the
		// template, or an empty one. Throws IllegalArgumentException for a blank code or when
		// nothing matches.
		List<SubActivity> list = getSubActivitiesByActId(actId);
		if (list != null) {
			for (SubActivity subActivity : list) {
				if (subPageCode.equals(subActivity.getCode())) {
					// 查询子活动关联的模板
					TemplateActPage templateActPage = templateActPageDAO
							.getTemPlateActPageById(subActivity.getOuterId());
					if (null == templateActPage) {
						templateActPage = new TemplateActPage();
					}
					subActivity.setTemplateActPage(templateActPage);
					return subActivity;
				}
			}
		}

		throw new IllegalArgumentException("指定actI" + "d: " + actId + ",subPageCode: " + subPageCode + " 找不到对应子页面信息");
	}

	@Override
	public List<Activity> getActivityList(Activity activity) {
		return activityDAO.getActivityList(activity);
	}

	@Override
	public Integer countActivityList(Activity activity) {
		return activityDAO.countActivityList(activity);
	}

	@Override
	public void updateActivityById(Activity activity) {
		activityDAO.updateActivityById(activity);

	}
	
	@Override
	public void offSaleActivityPageItems(long actId, long groupId) {
		activityDAO.offSaleActivityPageItemsByActIdAndGroupId(actId, groupId);
	}
	@Override
	public void updateActivityPageItemIdxById(Map<?, ?> map) {
		activityDAO.updateActivityPageItemIdxById(map);
	}

	@Override
	public void offSaleActivityPageItem(long actId, long pageItemId) {
		activityDAO.offSaleActivityPageItemByActIdAndPageItemId(actId, pageItemId);
	}

	/**
	 * Maps the page item id of each valid promo activity's first item to that activity, together
	 * with the build time in milliseconds. It starts with timestamp 0 and an empty map, and
	 * refresh replaces the whole object.
	 */
	private static CacheObject<Map<Long, Activity>> activityFirstItemCache = new CacheObject<Map<Long, Activity>>(0l,
			new HashMap<Long, Activity>());

	@Override
	public Map<Long, Activity> getActivityMapForFirstItem() {
		try {
			// Rebuilds when DateUtilsForWeb.refreshOrMoreThanMinutes reports the entry due under a
			// five-minute limit. An activity whose first-item lookup throws is skipped. A later
			// activity with the same first item overwrites an earlier one.
			if (DateUtilsForWeb.refreshOrMoreThanMinutes(activityFirstItemCache.getTimestamp(), 5)) {
				List<Activity> activitieList = activityDAO.getValidActivity(ActivityType.PROMO.type());
				Map<Long, Activity> mapData = new HashMap<Long, Activity>();
				if(!CollectionUtils.isEmpty(activitieList)){
					for (Activity activity : activitieList) {
						try{
							ActivityPageItem activityPageItem = promoActManager.getFirstActivityPageItem(activity.getId());
							if(activityPageItem != null){
								mapData.put(activityPageItem.getPageItemId(), activity);
							}
						}catch(Exception ex){
							log.error("getActivityCodeForFirstItem error: ", ex);
						}
					}
				}
				// Assigning a new CacheObject instead of mutating the old map means callers still
				// holding the previous map are not changed under them.
				activityFirstItemCache = new CacheObject<Map<Long, Activity>>(System.currentTimeMillis(), mapData);
			}
			return activityFirstItemCache.getCache();
		} catch (Exception ex) {
			// Any other failure returns a new empty map and leaves the cached object as it was, so
			// the next call tries again.
			log.error("getActivityCodeForFirstItem error: ", ex);
			return new HashMap<Long, Activity>(2);
		}
	}

	@CacheData(interval = 5 * 60)
	public List<Activity> getValidActivity(ActivityType activityType) {
		return activityDAO.getValidActivity(activityType.type());
	}

	/**
	 * 创建排行榜活动
	 * 
	 * @param activity
	 *            活动信息
	 * @return
	 */
	public ActivityPageData createToptenAct(Activity activity) {
		ToptenAct toptenAct = toptenActManager.getToptenActByActId(activity.getId());
		ActivityPageData activityPageData = new ActivityPageData(activity, toptenAct);
		List<ToptenActPageGroup> pageGroupList = toptenActManager.getToptenActPageGroupList(toptenAct.getId());

		List<ActivityPageItem> pageItemList;
		// Ranking data has no size budget or group filter: every ranking group is filled with its
		// refreshed items.
		for (ToptenActPageGroup pageGroup : pageGroupList) {
			pageItemList = getActivityPageItemList(activity.getId(), pageGroup.getId());

			activityPageData.addGroupData(pageGroup, pageItemList);
		}

		return activityPageData;
	}

	@Override
	@CacheData(interval = 5 * 60)
	public List<Activity> getActivityListByType(String activityType) {
		return activityDAO.getActivityListByType(activityType);
	}
	
	@Override
	public int offActivityPageItemIdxById(long id) {
		return activityDAO.offActivityPageItemIdxById(id);
	}

	@Override
	public void createActivityForMarket(Activity activity) {
		activityDAO.insertActive(activity);
	}

	@Override
	public List<Activity> getActivityListByActIds(List<Long> actIdList) {
		return activityDAO.getActivityListByActIds(actIdList);
	}

	@Override
	public Activity getRecentlyYiYuanGouActivityByType(Map<String, Object> paramMap) {
		return activityDAO.getRecentlyYiYuanGouActivityByType(paramMap);		
	}
	
	/**
	 * Cached new-fashion page. It starts empty and is replaced by a fresh CacheObject after each
	 * rebuild.
	 */
	private static CacheObject<NewFashionPageData> newFashionPageDataCache= new CacheObject<NewFashionPageData>();
	
	@Override
	public NewFashionPageData getNewFashionPageData() {
		// Rebuilds when nothing is cached or the five-minute check fires. It expects the activity
		// coded newfashion with at least one sub-activity: getActivity throws for a missing
		// activity, and get(0) throws on an empty sub-activity list.
		if (newFashionPageDataCache.getCache() == null
				|| DateUtilsForWeb.refreshOrMoreThanMinutes(newFashionPageDataCache.timestamp(), 5)) {
			Activity activity = getActivity("newfashion");
			// 查询子活动，由于此种类型的活动只有一个子活动，所以直接取第一个元素
			SubActivity subActivity = getSubActivitiesByActId(activity.getId()).get(0);

			NewFashionPageData pageData = new NewFashionPageData(activity, subActivity);
			
			List<ActivityPageGroup> pageGroupList = getActivityPageGroupsBySubActId(subActivity.getId());
			for(ActivityPageGroup pageGroup : pageGroupList){
				List<ActivityPageItem> pageItemList = getNewFashionActivityPageItemList(activity.getId(), pageGroup.getId());
				
				// The pinpait entry is taken out of the group's item list, so pageItemList holds
				// only the ordinary items when it is added.
				ActivityPageItem pinpait = findPinpait(pageItemList);
				// At most 6 brand items are shown per group. A group without a pinpait entry gets
				// an empty brand item list.
				List<ActivityPageItem> pinpaitItemList = pinpait == null ? new ArrayList<ActivityPageItem>(0)
						: convertPinpaitItem(pinpaitManager.getOnlineActivePinPaitItemListWithPreAndOut(pinpait.getPageItemId()), 6);
				pageData.addGroupData(pageGroup, pinpait, pinpaitItemList, pageItemList);
			}
			newFashionPageDataCache = new CacheObject<NewFashionPageData>(pageData);
		}
		return newFashionPageDataCache.getCache();
	}
	
	/**
	 * Removes every pinpait entry from the caller's list and returns the last one seen, or null
	 * when there is none.
	 */
	private ActivityPageItem findPinpait(List<ActivityPageItem> pageItemList) {
		ActivityPageItem pinpait = null;
		for (Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();) {
			ActivityPageItem pageItem = it.next();
			if (pageItem.isPinpait()) {
				pinpait = pageItem;
				it.remove();
			}
		}
		return pinpait;
	}
	
	/**
	 * Turns brand items into page items of type 2 and stops once size items are collected. Items
	 * whose cache lookup throws or that lack an ItemTF8 are skipped, so the result can be shorter
	 * than size even with enough input. Values first taken from the brand item and the config rate
	 * are replaced by live ItemTF8 values before the rebate is computed.
	 */
	private List<ActivityPageItem> convertPinpaitItem(List<PinpaitItem> pinpaitItemList, int size){
		List<ActivityPageItem> pageItemList = new ArrayList<ActivityPageItem>(pinpaitItemList.size());
		for(PinpaitItem pinpaitItem : pinpaitItemList){
			ActivityPageItem pageItem = new ActivityPageItem();
			pageItem.setItemTitle(pinpaitItem.getItemTitle());
			pageItem.setPageItemId(pinpaitItem.getItemId());
			pageItem.setPageItemImageUrl(pinpaitItem.getImageUrl());
			pageItem.setType(2);
			pageItem.setRealPrice(pinpaitItem.getRealPrice()+"");
			pageItem.setRate(pinpaitItem.getRate());
			pageItem.setTfbRate(iCTf8RateConfigManager.getCurrentGaoFanTf8Rate());
			
			//pageItem数据填充完毕
			Item item;
			try{
				item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), false); 
			}catch(Exception ex){
				log.error("convertPinpaitItem error: ",ex);
				continue;
			}
			
			if (item != null && item.getItemTF8() != null) {
				pageItem.setRealPrice(item.getItemTF8().getRealprice()+"");
				pageItem.setRate(item.getItemTF8().getRate());
				pageItem.setTfbRate(item.getItemTF8().getTfbRate());
				pageItem.setTmall(item.isTianmao());
			}else{
				//商品不存在
				continue;
			}
			
			float realPrice = Float.parseFloat(pageItem.getRealPrice());
			float fanliAmount = realPrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate() * 0.0001f;
			pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
			pageItemList.add(pageItem);
			if(pageItemList.size() >= size){
				break;
			}
		}
		return pageItemList;
	}
	
	/**
	 * New-fashion variant. Single items whose status is not 1, null included, are removed first.
	 * Started single items are refreshed from ItemTF8 and get showYouFanli when categoryId is 4
	 * and the promotion category code is not 4.
	 */
	private List<ActivityPageItem> getNewFashionActivityPageItemList(long actId, long pageGroupId) {
		List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(actId, pageGroupId);
		for (Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();) {
			try{
				ActivityPageItem pageItem = it.next();
				if (pageItem.isDanpin() && (pageItem.getStatus() == null || pageItem.getStatus().intValue() != 1)) {
					it.remove();
					continue;
				}
				if (pageItem.isDanpin() && new Date().after(pageItem.getStartTime())) {
					try{
						Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), false);
						if (item == null || item.getItemTF8() == null || (new Date().after(item.getItemTF8().getEnd()))) {
							it.remove();
							continue;
						} else {
							pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
							pageItem.setRate(item.getItemTF8().getRate());
							pageItem.setTfbRate(item.getItemTF8().getTfbRate());
							pageItem.setTmall(item.isTianmao());
							pageItem.setShowYouFanli(item.getItemTF8().getCategoryId() == 4 
									&& item.getItemTF8().getPromCategoryCode().intValue() != 4);
						}
					}catch(Exception ex){
						log.error("getActivityPageItemList error: ",ex);
					}
				}
				if (pageItem.isDanpin()) {
					float realPrice = Float.parseFloat(pageItem.getRealPrice());
					float fanliAmount = realPrice * pageItem.getRate() * 0.01f * pageItem.getTfbRate() * 0.0001f;
					pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
				}
			}catch(Exception ex){
				it.remove();
				log.error("getActivityPageItemList error: ",ex);
			}
		}
		return pageItemList;
	}

	@Override
	@CacheData(interval=10*60) 
	public List<ActivityPageItem> queryActivityPageItemsByCondition(
			ActivityPageItemQueryParam param) {
		return activityDAO.queryActivityPageItemsByCondition(param);
	}

	@Override
	public int countActivityPageItemsByCondition(
			ActivityPageItemQueryParam param) {
		return activityDAO.countActivityPageItemsByCondition(param);
	}

	@Override
	public ActivityPageItem getActivityPageItemsById(long id) {
		return activityDAO.getActivityPageItemsById(id);
	}
	
	@CacheData(interval = 5 * 60)
	@Override
	public DaPaiJiaDaoActivityPageData getDaPaiJiaDaoActivityPageData(String actCode, int size) {
		Activity activity = getActivity(actCode);
		// Only DAPAIJIADAO activities are accepted, and group filtering is disabled by passing
		// pageGroupId 0.
		if (ActivityType.DAPAIJIADAO.isEquals(activity.getType())) {
			return createDaiPaiJiaDaoAct(activity, 0, size);
		}
		throw new UnsupportedOperationException("不支持的活动类型 '" + activity.getType() + "'，活动Code '" + actCode + "'");
	}
	
	/**
	 * 创建大牌驾到活动
	 * 
	 * @param activity
	 *            活动
	 * @param pageGroupId
	 *            大类ID
	 * @return
	 */
	private DaPaiJiaDaoActivityPageData createDaiPaiJiaDaoAct(Activity activity, long pageGroupId, int size) {
		// 继承品牌活动
		BrandAct brandAct = brandActManager.getBrandActByActId(activity.getId());
		// Reuses the brand activity structure and budget of createBrandAct, but items come from
		// the online-only list and are wrapped as DaPaiJiaDaoActivityPageItem.
		DaPaiJiaDaoActivityPageData activityPageData = new DaPaiJiaDaoActivityPageData(activity, brandAct);
		// 保存各品牌的logo，pinapai_id --> logo_url
		Map<String, String> iconMap = new LinkedHashMap<String, String>();
		List<BrandActPageGroup> pageGroupList = brandActManager.getBrandActPageGroupListByBrandActId(brandAct.getId());
		// 查询活动全部商品
		PageBean pageBeanItems = new PageBean(size, 1, countForBrand(activity.getId(), pageGroupList, pageGroupId));
		activityPageData.setTotalPage(pageBeanItems.getTotalPages());
		List<ActivityPageItem> pageItemList;
		for (BrandActPageGroup pageGroup : pageGroupList) {
			if (size > 0 && (pageGroupId == 0 || pageGroup.getId() == pageGroupId)) {
				pageItemList = getOnlyOnLineActivityPageItemList(activity.getId(), pageGroup.getId());

				if (size < pageItemList.size()) {
					// 如果页面所需商品n小于查询出来的pageItemList的size 该size就是n
					pageItemList = new ArrayList<ActivityPageItem>(pageItemList.subList(0, size));
				}
			} else {
				pageItemList = new ArrayList<ActivityPageItem>(0);
			}
			size -= pageItemList.size();
			List<DaPaiJiaDaoActivityPageItem> targetItemList = new ArrayList<DaPaiJiaDaoActivityPageItem>(pageItemList.size());
			for (ActivityPageItem item : pageItemList) {
			    // 复原商品
				DaPaiJiaDaoActivityPageItem targetItem = new DaPaiJiaDaoActivityPageItem(item);
				targetItemList.add(targetItem);
				// 保存logo图片URL
				String pinpaitId = item.getExt1();
                // ext1 holds the brand key. The first item seen for a key supplies its icon,
                // preferring ext4 and falling back to ext2 when ext4 is blank. Items with a blank
                // key, or whose key already has a non-blank icon, are skipped. Example: two items
                // with ext1 "7", the first with blank ext4 and ext2 "a", store icon "a".
                if (Tf8StringUtils.isBlank(pinpaitId) || !Tf8StringUtils.isBlank(iconMap.get(pinpaitId))) {
                    continue;
                }
                String iconUrl = Tf8StringUtils.isBlank(item.getExt4()) ? item.getExt2() : item.getExt4();
                iconMap.put(pinpaitId, iconUrl);
			}
			activityPageData.addGroupData(pageGroup, targetItemList);
            // The same map instance is set after each group, so the final data holds the icons
            // gathered from every group.
            activityPageData.setPinpaitIconMap(iconMap);
		}
		return activityPageData;
	}

	@Override
	public ActivityPageData createDb11SubPageData(String actCode, String subPageCode) {
		Activity activity = getActivity(actCode);
		SubActivity subActivity = getSubActivity(activity.getId(), subPageCode);
		subActivity.setTemplateActPage(new Db11SubSharePage(subActivity.getTemplateActPage()));
		ActivityPageData pageData = new ActivityPageData(activity, subActivity);
		List<ActivityPageGroup> pageGroupList = getActivityPageGroupsBySubActId(subActivity.getId());
		List<ActivityPageItem> pairsPageItemList = new ArrayList<ActivityPageItem>();
		for (ActivityPageGroup pageGroup : pageGroupList) {
			List<ActivityPageItem> pageItemList = getActivityPageItemList(activity.getId(), pageGroup.getId());
			pageItemList = ActivityPageItemUtils.convertToAbstractJsonSupport(pageItemList);
			if ("explo".equalsIgnoreCase(pageGroup.getCode())) {
				for (ActivityPageItem pageItem : pageItemList) {
					// 现价
					float realPrice = Float.parseFloat(pageItem.getRealPrice());
					// 加成后的返利
					float fanliAmount = realPrice * pageItem.getRate() * 0.01F * (pageItem.getTfbRate() + 1000) * 0.0001F;
					// For explo, tfbRate is raised by 1000 before the rebate formula. ext4 gets
					// the boosted rebate, ext2 its gain over the earlier fanliAmount, and ext3 the
					// price minus the boosted rebate. Example: price 100, rate 20, tfbRate 5000
					// gives boosted 100 × 0.2 × 0.6 = 12 against a normal 10, so ext4 12, ext2 2,
					// ext3 88.
					pageItem.setExt4(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
					// 返利差额
					pageItem.setExt2(ItemComponent.CURRENCY_FORMAT.format(fanliAmount - Float.valueOf(pageItem.getFanliAmount())));
					pageItem.setExt3(ItemComponent.CURRENCY_FORMAT.format((realPrice - fanliAmount)));
				}
				pageData.addGroupData(pageGroup, pageItemList);
			} else if ("pinpait".equalsIgnoreCase(pageGroup.getCode())) {
				pageData.addGroupData(pageGroup, pageItemList, "pinpait");
			} else {
				List<ActivityPageItem> tbItemList = new ArrayList<ActivityPageItem>(pageItemList.size());
				for (ActivityPageItem pageItem : pageItemList) {
					Db11SubPairsItem subPairsItem = new Db11SubPairsItem(pageItem); 
					tbItemList.add(subPairsItem);
                    // ObjectUtils.equals tolerates a null status. Status-1 wrappers also join the
                    // pairs list, while every wrapper stays in its own group.
                    if (ObjectUtils.equals(pageItem.getStatus(), 1)) {
                        pairsPageItemList.add(subPairsItem);
                    }
				}
				pageData.addGroupData(pageGroup, tbItemList);
			}
		}
		// 按销量排序，无销量的排在最后
        Collections.sort(pairsPageItemList, new Comparator<ActivityPageItem>() {
            public int compare(ActivityPageItem o1, ActivityPageItem o2) {
                // Compares ascending, so smaller volumes come first; a null volume is compared as
                // Long.MAX_VALUE.
                Long sort1 = (Long) ObjectUtils.defaultIfNull(o1.getVolume(), Long.MAX_VALUE);
                Long sort2 = (Long) ObjectUtils.defaultIfNull(o2.getVolume(), Long.MAX_VALUE);
                return sort1.compareTo(sort2);
            }
        });
        // The pairs group is built in memory with only its code set and is not stored.
        ActivityPageGroup pairsGroup = new ActivityPageGroup();
		pairsGroup.setCode("pairs");
        pageData.addGroupData(pairsGroup, pairsPageItemList);
		return pageData;
	}

	@CacheData(interval = 15 * 60)
	@Override
	public List<ActivityPageGroup> getBaituanSuperTuanPageGroup(long subActId) {
		return activityDAO.getBaituanSuperTuanPageGroup(subActId);
	}

	@CacheData(interval = 10 * 60)
	@Override
	public List<ActivityPageItem> getBaituanActItemBySubActId(long subActId) {
		return activityDAO.getBaituanActItemBySubActId(subActId);
	}

	@CacheData(interval = 10 * 60)
	@Override
	public List<ActivityPageItem> getBaituanRecommendTodayPageItem(long activityId,long pageGroupId) {
		return activityDAO.getBaituanRecommendTodayPageItem(activityId,pageGroupId);
	}

	@CacheData(interval = 10 * 60)
	@Override
	public List<ActivityPageItem> getBaituanSuperItemByActIdAndGroupId(
			long actId, long pageGroupId) {
		return activityDAO.getBaituanSuperItemByActIdAndGroupId(actId, pageGroupId);
	}

	@Override
	@CacheData(interval = 10*60)
	public List<ActivityPageItem> getBaituanHotActItemBySubActId(long subActId) {
		return activityDAO.getBaituanHotActItemBySubActId(subActId);
	}

	/**
	 * 查询顺流处的商品
	 * @param itemId 商品Id
	 * @return 
	 */
	public FanSFanUserLike getFanSFanUserLike(long itemId){
		// Looks the item up in the map from getFanSFanUserLikeMap and returns FanSFanUserLike.NONE
		// instead of null when the item is absent.
		Map<Long,FanSFanUserLike> fanSFanItemMap = getFanSFanUserLikeMap();
		FanSFanUserLike result = fanSFanItemMap.get(itemId);
		return result == null ? FanSFanUserLike.NONE : result;
	}
	
	/**
	 * Volatile, so a newly assigned cache object is seen by other threads. It starts without a
	 * map, which forces the first build.
	 */
	private static volatile CacheObject<Map<Long, FanSFanUserLike>> FANSFAN_USERLIKE_CACHE = new CacheObject<Map<Long, FanSFanUserLike>>();
	private Map<Long, FanSFanUserLike> getFanSFanUserLikeMap(){
		// Maps page item id to FanSFanUserLike for the activity with the fixed code below. It
		// covers the non-pinpait groups of its sub-activities whose codes start with sub_. The
		// fanSFan flag is set for explo groups, and the owning sub-activity code is attached. A
		// later group holding the same item overwrites the earlier entry.
		if (DateUtilsForWeb.refreshOrMoreThanMinutes(FANSFAN_USERLIKE_CACHE.getTimestamp(),5) || FANSFAN_USERLIKE_CACHE.getCache() == null) {
			// Re-stamping an existing entry before the rebuild lets a timestamp check by another
			// caller during the rebuild see a recent time and return the old map.
			if(FANSFAN_USERLIKE_CACHE.getCache() != null){
				FANSFAN_USERLIKE_CACHE.setTimestamp(System.currentTimeMillis());
			}
			Activity activity = activityDAO.getActivityByActCode("2015db11");
			List<SubActivity> subActivityList = getFanSFanSubActivity(activity.getId());
			List<ActivityPageGroup> pageGroupList = getFanSFanPageGroup(subActivityList);
			Map<Long, FanSFanUserLike> map = new HashMap<Long, FanSFanUserLike>();
			for (ActivityPageGroup pageGroup : pageGroupList) {
				if (!"pinpait".equals(pageGroup.getCode())) {
					List<ActivityPageItem> list = getActivityPageItemList(activity.getId(), pageGroup.getId());
					if(!CollectionUtils.isEmpty(list)){
						String pageCode = findPageCode(subActivityList, pageGroup.getSubActId());
						boolean fanSFan = "explo".equals(pageGroup.getCode());
						for (ActivityPageItem pageItem : list) {
							map.put(pageItem.getPageItemId(), new FanSFanUserLike(pageItem, fanSFan, pageCode));
						}
					}
				}
			}
			FANSFAN_USERLIKE_CACHE = new CacheObject<Map<Long, FanSFanUserLike>>(map);
		}
		return FANSFAN_USERLIKE_CACHE.getCache();
	}

	/**
	 * 查找商品归属的主页面
	 */
	private String findPageCode(List<SubActivity> subActivityList, long id) {
		// Linear search by sub-activity id. An empty code is returned when the group's subActId is
		// not among the sub_ sub-activities.
		for(SubActivity subActivity : subActivityList){
			if(subActivity.getId() == id){
				return subActivity.getCode();
			}
		}
		return "";
	}

	/**
	 * 根据用户指定子页面信息
	 * @return
	 */
	private List<SubActivity> getFanSFanSubActivity(long actId) {
	    // Removes, in place, the entries whose code does not start with sub_ (case ignored) from
	    // the list returned by getSubActivitiesByActId. A null or empty result gives a new empty
	    // list.
	    List<SubActivity> subActivityList = getSubActivitiesByActId(actId);
	    if(!CollectionUtils.isEmpty(subActivityList)){
	    	for (Iterator<SubActivity> it = subActivityList.iterator(); it.hasNext();) {
				if(!org.springframework.util.StringUtils.startsWithIgnoreCase(it.next().getCode(),"sub_")){
					it.remove();
				}
			}
	    	return subActivityList;
	    }
	    return new ArrayList<SubActivity>(0);
	}

	/**
	 * 获取商品大类
	 * @param subActivityList 子页面
	 * @return
	 */
	private List<ActivityPageGroup> getFanSFanPageGroup(List<SubActivity> subActivityList) {
		// Concatenates the page groups of the given sub-activities in list order, skipping lookups
		// that return null.
		List<ActivityPageGroup> pageGroupList = new ArrayList<ActivityPageGroup>();
		for(SubActivity subActivity : subActivityList){
			List<ActivityPageGroup> list = getActivityPageGroupsBySubActId(subActivity.getId());
			if(list != null){
				pageGroupList.addAll(list);
			}
		}
		return pageGroupList;
	}
	
	
	@Override
	@CacheData(interval = 600) 
	public List<ActivityPageItem> getDB12CurrentRecommendActivityPageItem(boolean isMobile){
		// 获取双12活动信息
		Activity db12Activity = getActivity("2015db12");
		// Returns up to three tagged items: today's recommendation (DAO type 2 at the current
		// time), the welcome item (type 5) and tomorrow's recommendation. Their ext1 tags are
		// recommendToday, welcomePageItem and recommendTomorrow. isMobile is forwarded to the item
		// cache.
		List<ActivityPageItem> currentRecommendActivityPageItem = new ArrayList<ActivityPageItem>();
	    if(db12Activity != null){
    		ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("2015db12_tuijian","推荐"); 
    		if(pageGroup != null){
    			// 获取今日活动推荐
    			ActivityPageItem recommendToday = activityDAO.getDB12RecommendPageItem(db12Activity.getId(), pageGroup.getId(),2,new Date());
    			Item item;
    			if(recommendToday != null){
    				item = iCItemManager.queryItemByIdFromCache(recommendToday.getPageItemId(), isMobile); 
    				// Today's and the welcome item are kept only when the item and its ItemTF8
    				// exist. They then take live price, rates and the isTianmao flag before the
    				// rebate is computed.
    				if (item != null && item.getItemTF8() != null) {
    					// 设置信息，跟淘粉吧商品一样
    					recommendToday.setRealPrice(item.getItemTF8().getRealprice() + "");
    					recommendToday.setRate(item.getItemTF8().getRate());
    					recommendToday.setTfbRate(item.getItemTF8().getTfbRate());
    					recommendToday.setTmall(item.isTianmao());
    					// 用标示区别今日推荐、明日推荐、欢迎页面
    					float realPrice = Float.parseFloat(recommendToday.getRealPrice());
    					float fanliAmount = realPrice * recommendToday.getRate() * 0.01f * recommendToday.getTfbRate() * 0.0001f;
    					recommendToday.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
    					recommendToday.setExt1("recommendToday");
    					currentRecommendActivityPageItem.add(recommendToday);
    				}
    			}
    			// 获取欢迎页面推荐,逻辑和今日推荐相同
    			ActivityPageItem welcomePageItem = activityDAO.getDB12RecommendPageItem(db12Activity.getId(), pageGroup.getId(),5,new Date());
    			if(welcomePageItem != null){
    				item = iCItemManager.queryItemByIdFromCache(welcomePageItem.getPageItemId(), isMobile); 
    				if (item != null && item.getItemTF8() != null) {
    					welcomePageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
    					welcomePageItem.setRate(item.getItemTF8().getRate());
    					welcomePageItem.setTfbRate(item.getItemTF8().getTfbRate());
    					welcomePageItem.setTmall(item.isTianmao());
    					float realPrice = Float.parseFloat(welcomePageItem.getRealPrice());
    					float fanliAmount = realPrice * welcomePageItem.getRate() * 0.01f * welcomePageItem.getTfbRate() * 0.0001f;
    					welcomePageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
    					welcomePageItem.setExt1("welcomePageItem");
    					currentRecommendActivityPageItem.add(welcomePageItem);
    				}
    			}
    			// 获取明日推荐
    			try {
    				// 为了让第二天自动更换时间，所以需要获取明天的日期
					Calendar calendar=Calendar.getInstance();
					// When the hour reported for now is 10 or later, the query moves to the next
					// day at 10:00:01; otherwise today's 10:00:01 is used. Example: at 09:30 it
					// asks for today, at 11:00 for tomorrow.
					if(Tf8DateUtils.getHour(new Date()) >= 10){
						calendar.add(Calendar.DATE, 1);
					}
    				String dateString = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    				dateString += " 10:00:01";
    				ActivityPageItem recommendTomorrow = activityDAO.getDB12RecommendPageItem(db12Activity.getId(), pageGroup.getId(),2,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString));
    				// Tomorrow's item keeps its stored price and rates. The cache is consulted
    				// only for the isTianmao flag, and the item is added even when the cache has
    				// nothing for it.
    				if(recommendTomorrow != null){
    					// 由于都走推荐商品接口，不知道是否为天猫商品，所以需要做一次查询
    					item = iCItemManager.queryItemByIdFromCache(recommendTomorrow.getPageItemId(), isMobile); 
    					if (item != null){
    						recommendTomorrow.setTmall(item.isTianmao());
    					}
    					// 和上面的过程相同
    					float realPrice = Float.parseFloat(recommendTomorrow.getRealPrice());
    					float fanliAmount = realPrice * recommendTomorrow.getRate() * 0.01f * recommendTomorrow.getTfbRate() * 0.0001f;
    					recommendTomorrow.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
    					recommendTomorrow.setExt1("recommendTomorrow");
    					currentRecommendActivityPageItem.add(recommendTomorrow);
    				}
				} catch (ParseException e) {
					// A parse failure of the built date string is logged, and tomorrow's item is
					// left out.
					log.error("getDB12CurrentRecommendActivityPageItem ParseException",e);
				}
    		}
    	}
		return currentRecommendActivityPageItem;
	}
	
	@Override
	@CacheData(interval = 600) 
	public List<ActivityPageItem> getDB12ShopActivityPageItem() {
		// Returns the raw DAO items of the shop group, or an empty list when the group is missing;
		// no refresh or rebate is applied.
		List<ActivityPageItem> pageItemList = new ArrayList<ActivityPageItem>();
		// 获取双12活动信息
		Activity db12Activity = getActivity("2015db12");
		if(db12Activity != null){
			// 获取[店铺]的大类的信息
    		ActivityPageGroup PageGroup = GetActivityPageGroupByCodeAndName("2015db12_dianpu","店铺"); 
    		if(PageGroup != null){
    			pageItemList = activityDAO.getActivityPageItemsByPageGroupId(db12Activity.getId(), PageGroup.getId());
    		}
		}
		return pageItemList;
	}
	
	@Override
	@CacheData(interval = 600)
	public List<ActivityPageItem> getDB12TopActivityPageItem() {
		// Reads the goods group with isMobile true. Items missing from the cache are removed, and
		// the rest take the item's real price without rates or rebate.
		List<ActivityPageItem> pageItemList = new ArrayList<ActivityPageItem>();
		// 获取双12活动信息
		Activity db12Activity = getActivity("2015db12");
		if(db12Activity != null){
			// 获取[商品]的大类的信息
			ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("2015db12_shangping","商品");
			if(pageGroup != null){
				pageItemList = activityDAO.getActivityPageItemsByPageGroupId(db12Activity.getId(), pageGroup.getId());
				Iterator<ActivityPageItem> it = pageItemList.iterator();
				while(it.hasNext()){
					ActivityPageItem pageItem = it.next();
					Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), true);
					if(item == null){
						it.remove();
					}else{
						pageItem.setRealPrice(item.getRealPrice() + "");
					}
				}
			}
		}
		return pageItemList;
	}
	
	@Override
	@CacheData(interval = 5 * 60)
	public Set<Long> getDb12RecommendPageItemIds() {
		// Collects every page item id of the recommendation group through
		// getAllPageItemsByActIdAndPageGroupId. An empty result is replaced by the single id -1,
		// so callers receive a non-empty set.
		Set<Long> ids = new HashSet<Long>();
		Activity db12Activity = getActivity("2015db12");
		if (db12Activity != null) {
			// 获取[今日推荐]的大类的信息
			ActivityPageGroup PageGroup = GetActivityPageGroupByCodeAndName("2015db12_tuijian", "推荐");
			if (PageGroup != null) {
				List<ActivityPageItem> pageItemList = activityDAO.getAllPageItemsByActIdAndPageGroupId(
						db12Activity.getId(), PageGroup.getId());
				Iterator<ActivityPageItem> it = pageItemList.iterator();
				while (it.hasNext()) {
					ActivityPageItem pageItem = it.next();
					ids.add(pageItem.getPageItemId());
				}
			}
		}
		if (CollectionUtils.isEmpty(ids)) {
			ids.add(-1L);
		}
		return ids;
	}
	
	@Override
	@CacheData(interval = 600)
	public Map<String,List<ActivityPageItem>> getDB12TopActivityPageItemMap() {
		// Maps category name to items for each group of the wap sub-activity, in group order
		// thanks to the LinkedHashMap. Missing items are dropped, empty groups are omitted, one
		// group name is renamed, and a later group with the same name replaces an earlier one.
		Map<String,List<ActivityPageItem>> topItemMap = new LinkedHashMap<String,List<ActivityPageItem>>();
		// 获取双12活动信息
		Activity db12Activity = getActivity("2015db12");
		// 获取双12子活动信息
		SubActivity db12TobItemSubActivity = getSubActivitieByCodeAndName("2015db12_wap_item","2015双12活动wap");
		if(db12Activity != null && db12TobItemSubActivity != null){
			// 获取子活动下各大类的信息
			List<ActivityPageGroup> pageGroupList = activityDAO.getActivityPageGroupsBySubActId(db12TobItemSubActivity.getId());
			if(!CollectionUtils.isEmpty(pageGroupList)){
				for(ActivityPageGroup pageGroup : pageGroupList){
					List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(db12Activity.getId(), pageGroup.getId());
					Iterator<ActivityPageItem> it = pageItemList.iterator();
					while(it.hasNext()){
						ActivityPageItem pageItem = it.next();
						Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), true);
						if(item == null){
							it.remove();
						}else{
							pageItem.setRealPrice(item.getRealPrice() + "");
						}
					}
					if(!CollectionUtils.isEmpty(pageItemList)){
						String categoryName = pageGroup.getName();
						// 手动修改分类名字
						if("商品".equals(categoryName)){
							categoryName = "女装";
						}
						topItemMap.put(categoryName, pageItemList);
					}
				}
			}
		}
		return topItemMap;
	}
	
	@Override
	@CacheData(interval = 600)
	public List<ActivityPageItem> getDB12HuiChangActivityPageItems() {
		ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("2015db12_huichang","会场"); 
		List<ActivityPageItem> pageItemList = new ArrayList<ActivityPageItem>();
		if (pageGroup != null) {
			// The group carries its own actId, so no activity lookup is needed here.
			pageItemList = activityDAO.getActivityPageItemsByPageGroupId(pageGroup.getActId(), pageGroup.getId());
		}
		return pageItemList;
	}

	@Override
	@CacheData(interval = 600) 
	public List<ActivityPageItem> getDB12Part2RecommendActivityPageItem(boolean isMobile){
		ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("2015db12_tuijian","推荐");
		// Combines three sources in order: current recommendation items (type 2), the welcome item
		// (type 5 at a fixed time) and pre-sale recommendations. The first two need a live item
		// with ItemTF8. Pre-sale items keep their stored prices and only take the isTianmao flag.
		List<ActivityPageItem> part2RecommendActivityPageItem = new ArrayList<ActivityPageItem>();
		if(pageGroup != null){
			//获取当前手淘商品
			List<ActivityPageItem> currentPart2Items = activityDAO.getDB12Part2RecommendPageItem(pageGroup.getActId(), pageGroup.getId(),2);
			if(!CollectionUtils.isEmpty(currentPart2Items)){
				for (ActivityPageItem activityPageItem : currentPart2Items) {
					Item item = iCItemManager.queryItemByIdFromCache(activityPageItem.getPageItemId(), isMobile); 
					if (item != null && item.getItemTF8() != null) {
						// 设置信息，跟淘粉吧商品一样
						activityPageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
						activityPageItem.setRate(item.getItemTF8().getRate());
						activityPageItem.setTfbRate(item.getItemTF8().getTfbRate());
						activityPageItem.setTmall(item.isTianmao());
						// 用标示区别今日推荐、明日推荐、欢迎页面
						float realPrice = Float.parseFloat(activityPageItem.getRealPrice());
						float fanliAmount = realPrice * activityPageItem.getRate()* 0.01f * activityPageItem.getTfbRate() * 0.0001f;
						activityPageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
						// 设置推荐位     
						if(Tf8DateUtils.isToday(activityPageItem.getStartTime())){
							activityPageItem.setExt1("recommendToday");
						}else{
							activityPageItem.setExt1("2015db12");
						}
						part2RecommendActivityPageItem.add(activityPageItem);
					}
				}
			}
			// 获取欢迎页面推荐
			try {
				ActivityPageItem welcomePageItem = activityDAO.getDB12RecommendPageItem(pageGroup.getActId(), pageGroup.getId(),5,Tf8DateUtils.parseForSecond("2015-12-02 10:00:01"));
				if(welcomePageItem != null){
					Item item = iCItemManager.queryItemByIdFromCache(welcomePageItem.getPageItemId(), isMobile); 
					if (item != null && item.getItemTF8() != null) {
						welcomePageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
						welcomePageItem.setRate(item.getItemTF8().getRate());
						welcomePageItem.setTfbRate(item.getItemTF8().getTfbRate());
						welcomePageItem.setTmall(item.isTianmao());
						float realPrice = Float.parseFloat(welcomePageItem.getRealPrice());
						float fanliAmount = realPrice * welcomePageItem.getRate() * 0.01f * welcomePageItem.getTfbRate() * 0.0001f;
						welcomePageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
						welcomePageItem.setExt1("2015db12");
						part2RecommendActivityPageItem.add(welcomePageItem);
					}
				}
			} catch (ParseException e) {
				log.error("getDB12Part2RecommendActivityPageItem error", e);
			}
			// 获取预售推荐商品信息
			List<ActivityPageItem> preSalePart2Items = activityDAO.getDB12Part2PreSaleRecommendPageItem(pageGroup.getActId(), pageGroup.getId(),2);
			if(!CollectionUtils.isEmpty(preSalePart2Items)){
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
				for(ActivityPageItem activityPageItem : preSalePart2Items){
					if(activityPageItem != null){
						Item item = iCItemManager.queryItemByIdFromCache(activityPageItem.getPageItemId(), isMobile); 
						if (item != null) {
							activityPageItem.setTmall(item.isTianmao());
						}
						// 现价
						float realPrice = Float.parseFloat(activityPageItem.getRealPrice());
						float fanliAmount = realPrice * activityPageItem.getRate() * 0.01f * activityPageItem.getTfbRate() * 0.0001f;
						activityPageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
						activityPageItem.setExt1("recommendTomorrow");
						// ext3 receives the start date in month-day form for display.
						activityPageItem.setExt3(dateFormat.format(activityPageItem.getStartTime()));
						part2RecommendActivityPageItem.add(activityPageItem);
					}
				}
				return part2RecommendActivityPageItem;
			}
		}
		return part2RecommendActivityPageItem;
	}
	
	@Override
	@CacheData(interval = 600) 
	public Map<String,List<ActivityPageItem>> getDB12TopShopActivityPageItemMap() {
		// Same shape as getDB12TopActivityPageItemMap, but for the pc shop sub-activity and with
		// raw DAO items that get no refresh. One group name is renamed before it becomes a key.
		Map<String,List<ActivityPageItem>> topShopMap = new LinkedHashMap<String,List<ActivityPageItem>>();
		// 获取双12子活动信息
		SubActivity db12TobItemSubActivity = getSubActivitieByCodeAndName("2015db12_pc_shop","2015双12活动pc");
		if(db12TobItemSubActivity != null){
			// 获取子活动下各大类的信息
			List<ActivityPageGroup> pageGroupList = activityDAO.getActivityPageGroupsBySubActId(db12TobItemSubActivity.getId());
			if(!CollectionUtils.isEmpty(pageGroupList)){
				for(ActivityPageGroup pageGroup : pageGroupList){
					List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(db12TobItemSubActivity.getActId(), pageGroup.getId());
					if(!CollectionUtils.isEmpty(pageItemList)){
						String categoryName = pageGroup.getName();
						// 手动修改店铺名字
						if(categoryName.equalsIgnoreCase("店铺")){
							categoryName = "女装";
						}
						topShopMap.put(categoryName, pageItemList);
					}
				}
			}
		}
		return topShopMap;
	}
	
	@CacheData(interval = 10*60) 
	@Override
	public Map<String,List<ActivityPageItem>> getDB12Part3ChaoGaoFanActivityPageItem(boolean isMobile,boolean isDisplayInMainPage) {
		// Maps category name to items for the super-high-rebate sub-activity. An entry stays when
		// its cached item exists and its status is non-null; with isDisplayInMainPage its status
		// must also be 1.
		Map<String,List<ActivityPageItem>> chaoGaoFanMap = new LinkedHashMap<String,List<ActivityPageItem>>();
		Date sysNow = new Date();
		// 获取双12超高返子活动信息
		SubActivity chaoGaoFanSubActivity = getSubActivitieByCodeAndName("2015db12_chaogaofan","2015双12活动超高返");
		if(chaoGaoFanSubActivity != null){
			// 获取[双12分类]的大类的信息
			List<ActivityPageGroup> pageGroupList = activityDAO.getActivityPageGroupsBySubActId(chaoGaoFanSubActivity.getId());
			if(!CollectionUtils.isEmpty(pageGroupList)){
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
				for(ActivityPageGroup pageGroup : pageGroupList){
					List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(chaoGaoFanSubActivity.getActId(), pageGroup.getId());
					for(Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();){
						ActivityPageItem pageItem = it.next();
						Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), isMobile);
						// 设置信息，跟淘粉吧商品一样
						if (item != null && pageItem.getStatus() != null
								&& (!isDisplayInMainPage || 1 == pageItem.getStatus())) {
							// 设置RealPrice,Rate,TfbRate,FanliAmount
							if(item.getItemTF8() != null){
								pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
								pageItem.setRate(item.getItemTF8().getRate());
								pageItem.setTfbRate(item.getItemTF8().getTfbRate());
								float realPrice = Float.parseFloat(pageItem.getRealPrice());
								float fanliAmount = realPrice * pageItem.getRate()* 0.01f * pageItem.getTfbRate() * 0.0001f;
								pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
							}else{
								// 现价
								float realPrice = Float.parseFloat(pageItem.getRealPrice());
								float fanliAmount = realPrice * pageItem.getRate()* 0.01f * pageItem.getTfbRate() * 0.0001f;
								pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
							}
							pageItem.setTmall(item.isTianmao());
							// 设置是否是预售、售罄
							if(sysNow.before(pageItem.getStartTime())){
								pageItem.setExt2("preSaleGaofan");
								pageItem.setExt3(dateFormat.format(pageItem.getStartTime()));
							}else{
								if("1".equalsIgnoreCase(pageItem.getExt1())){
									pageItem.setExt2("soldOutGaofan");
								}else{
									if(item.getItemTF8() == null){
										Date DB122015_STRAT = null;
										try {
											DB122015_STRAT = Tf8DateUtils.parseForSecond("2015-12-12 01:00:00");
										} catch (ParseException e) {
											log.error("getDB12Part3ChaoGaoFanActivityPageItem parseForSecond error",e);
										}
										if(DB122015_STRAT != null && sysNow.after(DB122015_STRAT)){
											pageItem.setExt2("soldOutGaofan");
										}
									}
								}
							}
						} else {
							it.remove();
						}
					}
					if(!CollectionUtils.isEmpty(pageItemList)){
						String categoryName = pageGroup.getName();
						chaoGaoFanMap.put(categoryName, pageItemList);
					}
				}
			}
		}
		return chaoGaoFanMap;
	}

	@Override
	@CacheData(interval = 10*60) 
	public List<ActivityPageItem> getDB12Part3ChaoGaoFanPinpait() {
		// 获取大类信息
		ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("2015db12_chaogaofan_pinpait","超高返品牌团"); 
		List<ActivityPageItem> pageItemList = new ArrayList<ActivityPageItem>();
		if (pageGroup != null) {
			pageItemList = activityDAO.getActivityPageItemsByPageGroupId(pageGroup.getActId(), pageGroup.getId());
		}
		return pageItemList;
	}

    @Override
    public Activity getActivityByTypeAndTime(String type, Date time) {
        // An empty type or a null time returns null without a query.
        if (!Tf8StringUtils.isEmpty(type) && time != null) {
            return activityDAO.getActivityByTypeAndTime(type, time);
        }
        return null;
    }

    @Override
    public Activity getActivityByTypeAndTimeForJob(String type, Date time) {
        // Same guards as getActivityByTypeAndTime, but calls the job query.
        if (!Tf8StringUtils.isEmpty(type) && time != null) {
            return activityDAO.getActivityByTypeAndTimeForJob(type, time);
        }
        return null;
    }

    @Override
    public List<Activity> getActivityListByTypeForJob(String type) {
        // An empty type returns null without a query.
        if (Tf8StringUtils.isEmpty(type)) {
            return null;
        }
        return activityDAO.getActivityListByTypeForJob(type);
    }
    
    @CacheData(interval = 10*60) 
	@Override
	public NianHuoSuperBrandDTO getNianHuoJieSuperBrand(boolean isMobile) {
    	// First-phase super brand. The first page item of group cjpp whose start-end window
    	// contains now becomes the super item; later items are not examined. Without a live
    	// ItemTF8 it is marked status 1 and keeps its stored prices. Mobile requests use the
    	// mobile price as the real price.
    	NianHuoSuperBrandDTO superBrand = new NianHuoSuperBrandDTO();
    	List<ActivityPageItem> pinpaitItemList = new ArrayList<ActivityPageItem>(4);
    	ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("cjpp","超级品牌"); 
		if (pageGroup != null) {
			List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(pageGroup.getActId(), pageGroup.getId());
			if(!CollectionUtils.isEmpty(pageItemList)){
				Date now = new Date();
				for(ActivityPageItem pageItem : pageItemList){
					if(pageItem.getStartTime().before(now) && pageItem.getEndTime().after(now)){
						Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), isMobile);
						if (item != null && item.getItemTF8() != null) {
							if(isMobile){
								pageItem.setRealPrice(item.getMobilePrice() + "");
							}else{
								pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
							}
							pageItem.setRate(item.getItemTF8().getRate());
							pageItem.setTfbRate(item.getItemTF8().getTfbRate());
						}else{
							pageItem.setStatus(1);
						}
						if(item != null ){
							pageItem.setTmall(item.isTianmao());
						}
						float realPrice = Float.parseFloat(pageItem.getRealPrice());
						float fanliAmount = realPrice * pageItem.getRate()* 0.01f * pageItem.getTfbRate() * 0.0001f;
						pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
						superBrand.setSuperItem(pageItem);
						break;
					}
				}
				// ext1 of the super item is read as a brand id; NumberUtils.toLong gives 0 for
				// non-numeric text. Up to four of that brand's online items with a live ItemTF8
				// become rebate-priced page items.
				if(superBrand.getSuperItem() != null && !Tf8StringUtils.isBlank(superBrand.getSuperItem().getExt1())){
					List<PinpaitItem> pinpaitItemAllList = pinpaitManager.getOnlineActivePinPaitItemList(NumberUtils.toLong(superBrand.getSuperItem().getExt1()));
					log.error("pinpaitItemAllList size is " + pinpaitItemAllList.size());
					if(!CollectionUtils.isEmpty(pinpaitItemAllList)){
						for (PinpaitItem pinpaitItem : pinpaitItemAllList) {
							Item item = iCItemManager.queryItemByIdFromCache(pinpaitItem.getItemId(), isMobile);
							if(item == null || item.getItemTF8() ==null){
								continue;
							}
							ActivityPageItem pageItem = new ActivityPageItem();
							pageItem.setPageItemId(pinpaitItem.getItemId());
							pageItem.setItemTitle(pinpaitItem.getItemTitle());
							pageItem.setPageItemImageUrl(pinpaitItem.getImageUrl());
							if(isMobile){
								pageItem.setRealPrice(item.getMobilePrice() + "");
							}else{
								pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
							}
							pageItem.setTmall(item.isTianmao());
							pageItem.setRate(item.getItemTF8().getRate());
							pageItem.setTfbRate(item.getItemTF8().getTfbRate());
							float realPrice = Float.parseFloat(pageItem.getRealPrice());
							float fanliAmount = realPrice * pageItem.getRate()* 0.01f * pageItem.getTfbRate() * 0.0001f;
							pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
							pinpaitItemList.add(pageItem);
							if(pinpaitItemList.size() >= 4){
								break;
							}
						}
					}
			    }
				log.error("pinpaitItemList size is " + pinpaitItemList.size());
				// When the group has items, the brand list is set even if empty. A missing or
				// empty group returns the DTO without a brand list set.
				superBrand.setPinpaitItemList(pinpaitItemList);
				return superBrand;
			}
		}
		return superBrand;
	}

    @CacheData(interval = 10*60) 
	@Override
	public List<ActivityPageItem> getNianHuoJiePinPaiTuan() {
    	// 获取大类信息
		ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("ppt","品牌团"); 
		List<ActivityPageItem> pageItemList = new ArrayList<ActivityPageItem>();
		if (pageGroup != null) {
			pageItemList = activityDAO.getActivityPageItemsByPageGroupId(pageGroup.getActId(), pageGroup.getId());
		}
		return pageItemList;
	}
    
    @CacheData(interval = 10*60) 
	@Override
	public ActivityPageData getNianHuoJieLeiMuItemPageData(boolean isMobile) {
    	// Groups whose start-end window contains now move to the front with addFirst, so several
    	// current groups end up in reverse order. Example: A current, B not, C current gives C, A,
    	// B. Items missing from the cache are removed. Items without ItemTF8 get status 1 and keep
    	// their stored prices.
    	Activity activity = getActivityByActCode("2016nianhuojie");
    	SubActivity nianHuoJieSubActivity = getSubActivitieByCodeAndName("nianhuojie_leimu","年货节类目商品");
    	ActivityPageData pageData = new ActivityPageData(activity, nianHuoJieSubActivity);
    	if(nianHuoJieSubActivity != null){
    		List<ActivityPageGroup> pageGroupList = activityDAO.getActivityPageGroupsBySubActId(nianHuoJieSubActivity.getId());
    		if(!CollectionUtils.isEmpty(pageGroupList)){
    			Date now = new Date();
    			LinkedList<ActivityPageGroup> sortedPageGroupList = new LinkedList<ActivityPageGroup>();
    			for(ActivityPageGroup pageGroup : pageGroupList){
    				if(pageGroup.getStartTime().before(now) && pageGroup.getEndTime().after(now)){
    					sortedPageGroupList.addFirst(pageGroup);
    				}else{
    					sortedPageGroupList.addLast(pageGroup);
    				}
    			}
    			int size = sortedPageGroupList.size();
				for(int i = 0;i < size;i++){
					ActivityPageGroup pageGroup = sortedPageGroupList.get(i);
					List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(pageGroup.getActId(), pageGroup.getId());
					if(!CollectionUtils.isEmpty(pageItemList)){
						NianHuoSuperBrandDTO superBrand = null;
						if(i==0){
							superBrand = getNianHuoJieSuperBrand(isMobile);
						}
						for(Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();){
							ActivityPageItem pageItem = it.next();
							Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), isMobile);
							// Only in the first group, the entry whose id equals the super item's
							// id is removed; other groups keep it.
							if(item != null 
									&& (i!=0 || (superBrand == null || superBrand.getSuperItem() == null || pageItem.getPageItemId().longValue() != superBrand.getSuperItem().getPageItemId().longValue()))){
								if (item.getItemTF8() != null) {
									if(isMobile){
										pageItem.setRealPrice(item.getMobilePrice() + "");
									}else{
										pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
									}
									pageItem.setRate(item.getItemTF8().getRate());
									pageItem.setTfbRate(item.getItemTF8().getTfbRate());
								}else{
									pageItem.setStatus(1);
								}
								float realPrice = Float.parseFloat(pageItem.getRealPrice());
								float fanliAmount = realPrice * pageItem.getRate()* 0.01f * pageItem.getTfbRate() * 0.0001f;
								pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
								pageItem.setTmall(item.isTianmao());
							}else{
								it.remove();
							}
						}
						pageData.addGroupData(pageGroup, pageItemList);
					}
					
				}
				return pageData;
			}
		}
		return pageData;
	}

    @CacheData(interval = 5 * 60)
	@Override
	public Set<Long> getAllNianhuoItemIds() {
    	// Union of the item ids of the first-phase category sub-activity and the pinpait items of
    	// the brand group; duplicates collapse in the HashSet.
    	Set<Long> ids = new HashSet<Long>();
    	SubActivity nianHuoJieSubActivity = getSubActivitieByCodeAndName("nianhuojie_leimu","年货节类目商品");
    	if(nianHuoJieSubActivity != null){
    		List<Long> actItemIds =activityDAO.getNianhuojieActItemBySubActId(nianHuoJieSubActivity.getId());
    		if (!CollectionUtils.isEmpty(actItemIds)) {
    			ids.addAll(actItemIds);
    		}
    	}
    	ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("ppt","品牌团");
    	if(pageGroup != null){
    		List<Long> pinpaitItemIds = activityDAO.getNianhuojiePinpaitItems(pageGroup.getActId(),pageGroup.getId());
    		if(!CollectionUtils.isEmpty(pinpaitItemIds)){
    			ids.addAll(pinpaitItemIds);
    		}
    	}
		return ids;
	}
    
    

	@CacheData(interval = 10*60) 
	@Override
	public NianHuoSuperBrandDTO getNianHuoJiePart2SuperBrand(boolean isMobile) {
		// Second-phase super brand for group cjpp2. The super item goes through handlePageItem,
		// which also sets pre-sale and sold-out status. Brand items come from
		// getOnlineActivePinPaitItemListWithPreAndOut and are converted by handlePinPiatItem. Any
		// item the cache knows is added, even without ItemTF8, up to four.
		NianHuoSuperBrandDTO superBrand = new NianHuoSuperBrandDTO();
    	List<ActivityPageItem> pinpaitItemList = new ArrayList<ActivityPageItem>(4);
    	ActivityPageGroup pageGroup = GetActivityPageGroupByCodeAndName("cjpp2","超级品牌"); 
		if (pageGroup != null) {
			List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(pageGroup.getActId(), pageGroup.getId());
			if(!CollectionUtils.isEmpty(pageItemList)){
				Date now = new Date();
				for(ActivityPageItem pageItem : pageItemList){
					if(pageItem.getStartTime().before(now) && pageItem.getEndTime().after(now)){
						Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), isMobile);
						handlePageItem(pageItem, item, isMobile);
						superBrand.setSuperItem(pageItem);
						break;
					}
				}
				
				if(superBrand != null && superBrand.getSuperItem() != null 
						&& !Tf8StringUtils.isBlank(superBrand.getSuperItem().getExt1())){
					List<PinpaitItem> pinpaitItemAllList = pinpaitManager.getOnlineActivePinPaitItemListWithPreAndOut(NumberUtils.toLong(superBrand.getSuperItem().getExt1()));
					log.error("pinpaitItemAllList size is " + pinpaitItemAllList.size());
					if(!CollectionUtils.isEmpty(pinpaitItemAllList)){
						for (PinpaitItem pinpaitItem : pinpaitItemAllList) {
							Item item = iCItemManager.queryItemByIdFromCache(pinpaitItem.getItemId(), isMobile);
							if (item != null) {
								ActivityPageItem pageItem = new ActivityPageItem();
								handlePinPiatItem(pageItem, pinpaitItem, isMobile);
								pinpaitItemList.add(pageItem);
								if (pinpaitItemList.size() >= 4) {
									break;
								}
							}
						}
					}
			    }
				log.error("pinpaitItemList size is " + pinpaitItemList.size());
				superBrand.setPinpaitItemList(pinpaitItemList);
				return superBrand;
			}
		}
		return superBrand;
	}
	
	@CacheData(interval = 10*60) 
	@Override
	public ActivityPageData getNianHuoJiePart2PinPaiTuanPageData(boolean isMobile) {
		Activity activity = getActivityByActCode("2016nianhuojie2");
    	SubActivity nianHuoJieSubActivity = getSubActivitieByCodeAndName("nianhuojie_pinpaituan2","年货节品牌团二期");
    	ActivityPageData pageData = new ActivityPageData(activity, nianHuoJieSubActivity);
    	if(nianHuoJieSubActivity != null){
    		List<ActivityPageGroup> pageGroupList = activityDAO.getActivityPageGroupsBySubActId(nianHuoJieSubActivity.getId());
    		if(!CollectionUtils.isEmpty(pageGroupList)){
    			LinkedList<ActivityPageGroup> sortedPageGroupList = new LinkedList<ActivityPageGroup>();
    			// The super item's volume holds a page group id here. That group is loaded, and
    			// any group with the same name moves to the front.
    			NianHuoSuperBrandDTO superBrand = getNianHuoJiePart2SuperBrand(isMobile);
    			ActivityPageGroup comparePageGroup = null;
    			if(superBrand !=  null && superBrand.getSuperItem() != null && superBrand.getSuperItem().getVolume() != null){
    				comparePageGroup = activityDAO.getActivityPageGroupById(superBrand.getSuperItem().getVolume());
    			}
    			for(ActivityPageGroup pageGroup : pageGroupList){
    				if(comparePageGroup != null && pageGroup.getName().equals(comparePageGroup.getName())){
    					sortedPageGroupList.addFirst(pageGroup);
    				}else{
    					sortedPageGroupList.addLast(pageGroup);
    				}
    			}
    			int size = sortedPageGroupList.size();
				for(int i = 0;i < size;i++){
					ActivityPageGroup pageGroup = sortedPageGroupList.get(i);
					List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(pageGroup.getActId(), pageGroup.getId());
					if(!CollectionUtils.isEmpty(pageItemList)){
						for(ActivityPageItem pageItem : pageItemList){
							// Each entry's pageItemId is used as a brand id. The entry is
							// overwritten through handlePinPiatItem with that brand's first item;
							// an entry whose brand has no items keeps its stored fields.
							List<PinpaitItem> pinpaitItemAllList = pinpaitManager.getOnlineActivePinPaitItemListWithPreAndOut(pageItem.getPageItemId());
							if(!CollectionUtils.isEmpty(pinpaitItemAllList)){
								PinpaitItem pinpaitItem = pinpaitItemAllList.get(0);
								handlePinPiatItem(pageItem, pinpaitItem, isMobile);
							}
						}
						pageData.addGroupData(pageGroup, pageItemList);
					}
				}
				return pageData;
			}
		}
		return pageData;
	}
    
	@CacheData(interval = 10*60) 
	@Override
	public ActivityPageData getNianHuoJiePart2LeiMuItemPageData(boolean isMobile) {
		Activity activity = getActivityByActCode("2016nianhuojie2");
    	SubActivity nianHuoJieSubActivity = getSubActivitieByCodeAndName("nianhuojie_leimu2","年货节类目商品二期");
    	ActivityPageData pageData = new ActivityPageData(activity, nianHuoJieSubActivity);
    	if(nianHuoJieSubActivity != null){
    		List<ActivityPageGroup> pageGroupList = activityDAO.getActivityPageGroupsBySubActId(nianHuoJieSubActivity.getId());
    		if(!CollectionUtils.isEmpty(pageGroupList)){
    			LinkedList<ActivityPageGroup> sortedPageGroupList = new LinkedList<ActivityPageGroup>();
    			// Same ordering idea as the brand-group page, but the super item's volume is
    			// compared with group ids directly. The first group drops the super item, entries
    			// missing from the cache are removed, and the rest go through handlePageItem.
    			NianHuoSuperBrandDTO superBrand = getNianHuoJiePart2SuperBrand(isMobile);
    			for(ActivityPageGroup pageGroup : pageGroupList){
    				if(superBrand !=  null && superBrand.getSuperItem() != null
    						&& superBrand.getSuperItem().getVolume() != null
    						&& pageGroup.getId() == superBrand.getSuperItem().getVolume().longValue()){
    					sortedPageGroupList.addFirst(pageGroup);
    				}else{
    					sortedPageGroupList.addLast(pageGroup);
    				}
    			}
    			int size = sortedPageGroupList.size();
				for(int i = 0;i < size;i++){
					ActivityPageGroup pageGroup = sortedPageGroupList.get(i);
					List<ActivityPageItem> pageItemList = activityDAO.getActivityPageItemsByPageGroupId(pageGroup.getActId(), pageGroup.getId());
					if(!CollectionUtils.isEmpty(pageItemList)){
						for(Iterator<ActivityPageItem> it = pageItemList.iterator(); it.hasNext();){
							ActivityPageItem pageItem = it.next();
							Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), isMobile);
							if(item != null
									&& (i!=0 || (superBrand == null || superBrand.getSuperItem() == null || pageItem.getPageItemId().longValue() != superBrand.getSuperItem().getPageItemId().longValue()))){
								handlePageItem(pageItem, item, isMobile);
							}else{
								it.remove();
							}
						}
						pageData.addGroupData(pageGroup, pageItemList);
					}
				}
				return pageData;
			}
		}
		return pageData;
	}
	
	/**
	 * Sets status 2 when the item has not started, leaves the status unchanged when a live ItemTF8
	 * exists, and sets status 1 otherwise. Before a fixed cutoff time the status is forced to 2,
	 * overriding the earlier result.
	 */
	private ActivityPageItem handleItemPreAndSold(ActivityPageItem pageItem,Item item){
		if(new Date().before(pageItem.getStartTime())){//预售
			pageItem.setStatus(2);
		}else if(item != null && item.getItemTF8() != null){
			
		}else{//售罄
			pageItem.setStatus(1);
		}
		
		if(new Date().before(Tf8DateUtils.mutiPatternParse("2016-01-17 00:00:00"))){
			pageItem.setStatus(2);
		}
		
		return pageItem;
	}
	
	/**
	 * Refreshes price and rates from ItemTF8, using the mobile price on mobile, and the isTianmao
	 * flag when the item exists. It then computes the rebate from whatever values the page item
	 * holds and finally applies handleItemPreAndSold.
	 */
	private ActivityPageItem handlePageItem(ActivityPageItem pageItem,Item item,boolean isMobile){
		if (item != null && item.getItemTF8() != null) {
			if(isMobile){
				pageItem.setRealPrice(item.getMobilePrice() + "");
			}else{
				pageItem.setRealPrice(item.getItemTF8().getRealprice() + "");
			}
			pageItem.setRate(item.getItemTF8().getRate());
			pageItem.setTfbRate(item.getItemTF8().getTfbRate());
		}
		if(item != null ){
			pageItem.setTmall(item.isTianmao());
		}
		float realPrice = Float.parseFloat(pageItem.getRealPrice());
		float fanliAmount = realPrice * pageItem.getRate()* 0.01f * pageItem.getTfbRate() * 0.0001f;
		pageItem.setFanliAmount(ItemComponent.CURRENCY_FORMAT.format(fanliAmount));
		handleItemPreAndSold(pageItem,item);
		return pageItem;
	}
	
	/**
	 * Copies a brand item into the page item: brand id into ext3, item id, title, image, status 0
	 * and time window. Without a live ItemTF8, price and rate come from the brand item. tfbRate
	 * then comes from a not-ended ItemTF8 with categoryId 20 under the brand id, or else from the
	 * current config rate. handlePageItem afterwards overrides these with live values when they
	 * exist.
	 */
	private ActivityPageItem handlePinPiatItem(ActivityPageItem pageItem,PinpaitItem pinpaitItem,boolean isMobile){
		pageItem.setExt3(pinpaitItem.getPinpaitId() + "");
		pageItem.setPageItemId(pinpaitItem.getItemId());
		pageItem.setItemTitle(pinpaitItem.getItemTitle());
		pageItem.setPageItemImageUrl(pinpaitItem.getImageUrl());
		pageItem.setStatus(0);
		pageItem.setStartTime(pinpaitItem.getStartTime());
		pageItem.setEndTime(pinpaitItem.getEndTime());
		
		Item item = iCItemManager.queryItemByIdFromCache(pageItem.getPageItemId(), isMobile);
		if(item != null && item.getItemTF8() != null){
			
		}else{
			ItemTF8 itemTF8 = getNotEndItemTF8(pinpaitItem.getItemId(),20L,pinpaitItem.getPinpaitId());
			pageItem.setRealPrice(pinpaitItem.getRealPrice() + "");
			pageItem.setRate(pinpaitItem.getRate());
			pageItem.setTfbRate((itemTF8==null)?iCTf8RateConfigManager.getCurrentGaoFanTf8Rate():itemTF8.getTfbRate());
		}
		
		handlePageItem(pageItem, item, isMobile);
		
		return pageItem;
	}
	
	/**
	 * Passes the current time as endTime to the not-ended ItemTF8 query for the item, category and
	 * sub-category, and returns the first row or null.
	 */
	private ItemTF8 getNotEndItemTF8(long itemId, long categoryId, long subcategoryId){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("categoryId", categoryId);
		params.put("itemId", itemId);
		params.put("endTime", new Date());
		params.put("subCategoryId", subcategoryId);
		List<ItemTF8> itemTF8s = itemManager.getItemTF8ListByCatIdAndItemIdNotEnd(params);
		if (itemTF8s != null && itemTF8s.size() > 0) {
			return itemTF8s.get(0);
		}
		return null;
	}
	
	/**
	 * Instance-level local cache for the second-phase item ids under a fixed key. Its initializer
	 * runs when getFromCache needs a value.
	 */
	private LocalCacheContainer<Set<Long>> nianhuojiePart2ItemIdscache = new LocalCacheContainer<Set<Long>>("nianhuojiePart2ItemIds");
	
	@Override
	public Set<Long> getNianhuojiePart2ItemIds() {
		// Union of the category sub-activity's item ids and the items of each brand listed under
		// the brand-group sub-activity. For the brand group, the DAO ids are treated as brand ids
		// and expanded through getItemByPinpaitId.
		LocalCacheContainer.InternalCacheInitializer<Set<Long>> internalCacheInitializer = new LocalCacheContainer.InternalCacheInitializer<Set<Long>>(){

			@Override
			public Set<Long> getInternalCacheValue() {
				Set<Long> ids = new HashSet<Long>();
		    	SubActivity nianHuoJieSubActivity = getSubActivitieByCodeAndName("nianhuojie_leimu2","年货节类目商品二期");
		    	if(nianHuoJieSubActivity != null){
		    		List<Long> actItemIds =activityDAO.getNianhuojieActItemBySubActId(nianHuoJieSubActivity.getId());
		    		if (!CollectionUtils.isEmpty(actItemIds)) {
		    			ids.addAll(actItemIds);
		    		}
		    	}
		    	SubActivity nianHuoJiePPTSubActivity = getSubActivitieByCodeAndName("nianhuojie_pinpaituan2","年货节品牌团二期");
		    	if(nianHuoJiePPTSubActivity != null){
		    		List<Long> actItemIds =activityDAO.getNianhuojieActItemBySubActId(nianHuoJiePPTSubActivity.getId());
		    		if (!CollectionUtils.isEmpty(actItemIds)) {
		    			for(Long pinpaitId : actItemIds){
		    				List<PinpaitItem> pinpaitItemAllList = pinpaitManager.getItemByPinpaitId(pinpaitId);
		    				if(!CollectionUtils.isEmpty(pinpaitItemAllList)){
								for (PinpaitItem pinpaitItem : pinpaitItemAllList) {
									ids.add(pinpaitItem.getItemId());
								}
							}
		    			}
		    		}
		    	}
				return ids;
			}
			
		};
		Set<Long> cacheDTO = nianhuojiePart2ItemIdscache.getFromCache("nianhuojie_part2_itemIds", 5, internalCacheInitializer);
		return cacheDTO;
	}

	/**
	 * Per-code cache for getMustBuyRestTime; package-private, unlike the other cache fields.
	 */
	LocalCacheContainer<Long> mustBuyRestTimeCache = new LocalCacheContainer<Long>("getMustBuyRestTime");
	@Override
	public Long getMustBuyRestTime(final String actCode) {
		Long time = mustBuyRestTimeCache.getFromCache(actCode,5,new LocalCacheContainer.InternalCacheInitializer<Long>() {
			@Override
			public Long getInternalCacheValue() {
				Activity activity = null;
				try {
					activity = getActivity(actCode);
				} catch (Exception e) {
					ActivityManagerImpl.log.error("getMustBuyRestTime getActivity error:" ,e);
					return 0l;
				}
				// 查询子活动，由于此种类型的活动只有一个子活动，所以直接取第一个元素
				List<SubActivity> subActivityList = activityDAO.getSubActivitiesByActId(activity.getId());
				if (null != subActivityList && subActivityList.size() > 0) {
					SubActivity subActivity = subActivityList.get(0);
					List<ActivityPageGroup> pageGroupList = activityDAO.getNotExpireActivityPageGroupsBySubActId(subActivity.getId());
					if (!CollectionUtils.isEmpty(pageGroupList)) {
						Date sysNow = new Date();
						for (int i = 0; i < pageGroupList.size(); i++) {
							ActivityPageGroup pageGroup = pageGroupList.get(i);
							if (pageGroup.getStartTime().before(sysNow)) {
								if (i == 0) {
									return pageGroup.getEndTime().getTime();
								} else {
									return pageGroupList.get(i - 1).getStartTime().getTime();
								}
							}
						}
					}
				}
				return 0l;
			}
		});
		return time == null ? 0 : time;
	}
	@Override
	public Set<Long> getNewestBaoKuanPageItemId(String actCode) {
		Activity activity = getActivity(actCode);
		Set<Long> itemIds = new HashSet<Long>();
		SubActivity subActivity = getSubActivitiesByActId(activity.getId()).get(0);
		List<ActivityPageGroup> pageGroups = getActivityPageGroupsBySubActId(subActivity.getId());
		Collections.sort(pageGroups, new Comparator<ActivityPageGroup>() {

			@Override
			public int compare(ActivityPageGroup o1, ActivityPageGroup o2) {
				return o1.getStartTime().compareTo(o2.getStartTime())*-1;
			}
		});
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat  sf   = new  SimpleDateFormat( "yyyy-MM-dd" );
		Date today = new Date();
		try {
			for (ActivityPageGroup pageGroup : pageGroups) {
				// Formatting and re-parsing with a yyyy-MM-dd pattern drops the time of day, so a
				// group starting later today is not skipped.
				if(sf.parse(df.format(pageGroup.getStartTime())).after(sf.parse(df.format(today)))){
					continue;
				}
				List<ActivityPageItem> items = getActivityPageItemList(activity.getId(), pageGroup.getId());
				if(items.size()!=0 && items!=null){
					for (ActivityPageItem item : items) {
						itemIds.add(item.getPageItemId());
					}
					return itemIds;
				}
			}		
		} catch (ParseException e) {
			log.error("getNewestBaoKuanPageItemId error  with code "+actCode,e);
		}
		return itemIds;
	}
    @Override
	public List<Activity> getOnlineActivityListByType(String type) {
        // An empty type returns null without a query.
        if (Tf8StringUtils.isEmpty(type)) {
            return null;
        }
        return activityDAO.getOnlineActivityListByType(type);
	}
}
