/*
 * Declares a coupon guide and its adverts. Coupon categories are read by title id and category
 * details by category id. Coupons are paged as Items by category ids, key name, sort, discount
 * percent and outer code. Coupon adverts are added, updated, deleted, read by id or key name, and
 * searched by page. It also declares a walk-category lookup by title, a crawl of coupon page
 * numbers, and a recommended-category list of a given size.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.CouponAdv;
import com.cyrirex.domain.CouponCategory;
import com.cyrirex.domain.CouponCategoryDetail;
import com.cyrirex.domain.CouponCategoryRecommend;
import com.cyrirex.domain.CouponTitle;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.WalkCategory;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;

import java.util.List;

/** Coupon guide and adverts. */
public interface WalkManager {

	List<WalkCategory> getWalkCategoryByTitleCache(String title) throws ManagerException;
	void setiCItemManager(ICItemManager iCItemManager);
	List<CouponTitle> getAllCouponTitle() throws ManagerException;
	List<CouponCategory> getCouponCategoryByTitleId(Long couponTitleId) throws ManagerException;
	List<CouponCategoryDetail> getCouponCategoryDetailByCatId(Long couponCatId) throws ManagerException;
	PageBean<Item> getCouponByCid(String cids, String keyName, String sort, int discountPercent,
			String outerCode, long pageNo, long pageSize) throws ManagerException;
	void spiderCouponPageNo() throws Exception;
	void addCouponAdv(CouponAdv adv) throws ManagerException;
	List<CouponAdv> getCouponAdvByKeyName(String keyName, String cids) throws ManagerException;
	void updateCouponAdv(CouponAdv adv) throws ManagerException;
	void deleteCouponAdv(String id) throws ManagerException;
	PageBean<CouponAdv> getSearchCouponAdvList(String keyName, String sellerNick, String itemId, int pageNo,
			int pageSize) throws ManagerException;
	CouponAdv getCouponAdvById(String id) throws ManagerException;
	List<CouponCategoryDetail> getAllCouponCategoryDetail() throws ManagerException;
	List<CouponCategoryRecommend> getCouponCategoryRecommendList(int number);

}
