/*
 * Declares read and write operations for walk categories and for coupon titles, categories,
 * details, advertisements and recommendations, plus ShouCangItem records and MobileOrderItem
 * inserts. Coupon data is reached through lookups by parent id: category lists by title id, then
 * detail lists by category id. Bulk loaders return maps that group results under a String or Long
 * key. Coupon-adv searching is split into a list call and a count call over the same kind of
 * parameter map.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.CouponAdv;
import com.cyrirex.domain.CouponCategory;
import com.cyrirex.domain.CouponCategoryDetail;
import com.cyrirex.domain.CouponCategoryRecommend;
import com.cyrirex.domain.CouponTitle;
import com.cyrirex.domain.ShouCangItem;
import com.cyrirex.domain.WalkCategory;
import com.cyrirex.domain.WalkCategoryDetail;
import com.cyrirex.domain.master.MobileOrderItem;

import java.util.List;
import java.util.Map;

public abstract interface WalkDAO
{
  public abstract List<WalkCategory> getWalkCategoryByTitle(String title);
  
  public abstract List<WalkCategoryDetail> getWalkCategoryDetailByCatId(Long catId);
  
  /**
   * Results come back grouped under String keys; the implementation decides what each key is.
   */
  public abstract Map<String, List<WalkCategory>> getAllWalkCategory();
  
  public abstract List<CouponTitle> getAllCouponTitle();
  
  public abstract List<CouponCategory> getCouponCategoryByTitleId(Long titleId);
  
  public abstract List<CouponCategoryDetail> getCouponCategoryDetailByCatId(Long catId);
  
  public abstract CouponCategoryDetail getCouponCategoryDetailByKeyName(Map<String, String> params);
  
  public abstract List<CouponCategoryDetail> getAllCouponCategoryDetail();
  
  public abstract void updateCouponPage(CouponCategoryDetail couponCategoryDetail);
  
  public abstract void addCouponAdv(CouponAdv couponAdv);
  
  public abstract Map<String, List<CouponAdv>> getAllCouponAdv();
  
  /**
   * Takes no argument and returns CouponAdv objects keyed by Long, so callers look them up by id
   * rather than iterating.
   */
  public abstract Map<Long, CouponAdv> getCouponAdvByItemId();
  
  public abstract void addShouCangItem(ShouCangItem shouCangItem);
  
  /**
   * The map is typed Map<String, Long>, so every value passed in must be a Long.
   */
  public abstract int countShouCangItemsByUserIdAndItemId(Map<String, Long> params);
  
  public abstract void updateCouponAdv(CouponAdv couponAdv);
  
  public abstract void deleteCouponAdv(String id);
  
  public abstract List<CouponAdv> getSearchCouponAdvList(Map<String, Object> params);
  
  public abstract int countSearchCouponAdv(Map<String, Object> params);
  
  public abstract CouponAdv getCouponAdvById(String id);
  
  public abstract CouponCategory getCouponCategoryById(Long id);
  
  public abstract void addMobileOrderItem(MobileOrderItem mobileOrderItem);
  
  /**
   * count is a primitive int; how many rows actually come back for it is decided by the
   * implementation.
   */
  public abstract List<CouponCategoryDetail> getRandomCouponCategoryDetailList(int count);
  
  public abstract List<CouponCategoryRecommend> getCouponCategoryRecommendListByDetailIdStr(String detailIdStr);
}
