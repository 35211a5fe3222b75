/*
 * Serves walk categories, coupon titles with their categories and details, coupon ads, ShouCang
 * items and mobile order items. Several read methods build nested structures by calling sibling
 * query methods in a loop, which issues one extra statement per parent row. Some methods carry
 * @CacheData, and getCouponAdvByItemId sets localCache = true on it. The two ShouCang methods pass
 * DbRoute.getRoute("misc") to inherited helpers; all other methods use the default template.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.WalkDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.CouponAdv;
import com.cyrirex.domain.CouponCategory;
import com.cyrirex.domain.CouponCategoryDetail;
import com.cyrirex.domain.CouponCategoryRecommend;
import com.cyrirex.domain.CouponTitle;
import com.cyrirex.domain.ShouCangItem;
import com.cyrirex.domain.WalkCategory;
import com.cyrirex.domain.WalkCategoryDetail;
import com.cyrirex.domain.master.MobileOrderItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalkDAOImpl extends BaseDao implements WalkDAO {

	@Override
	public List<WalkCategory> getWalkCategoryByTitle(String title) {
		return getSqlMapClientTemplate().queryForList("getWalkCategoryByTitle",title);
	}

	@Override
	public List<WalkCategoryDetail> getWalkCategoryDetailByCatId(Long catId) {
		return getSqlMapClientTemplate().queryForList("getWalkCategoryDetailByCatId",catId);
	}

	@Override
	@CacheData
	public Map<String, List<WalkCategory>> getAllWalkCategory() {
		// Groups categories by getTitile() in query order and attaches each category's detail list
		// with one extra query per category. For example, categories A and C titled x and B titled
		// y give x → [A, C] and y → [B].
		List<WalkCategory> list = getSqlMapClientTemplate().queryForList("getAllWalkCategory");
		/*同一个title底下的walkcategory放在同一个list里*/
		Map<String,List<WalkCategory>> walkCatetoryMap = new HashMap();
		for(WalkCategory wc: list) {
			//加载每个walkcategory的明细列表
			List<WalkCategoryDetail> wcdList = getWalkCategoryDetailByCatId(wc.getId());
			wc.setWalkCatDetailList(wcdList);
			String key = wc.getTitile();
			if(walkCatetoryMap.containsKey(key)) {
				List<WalkCategory> m = walkCatetoryMap.get(key);
				m.add(wc);
			}
			else {
				List<WalkCategory> m = new ArrayList();
				m.add(wc);
				walkCatetoryMap.put(key, m);
			}
		}
		
		
		return walkCatetoryMap;
	}

	@Override
	public List<CouponTitle> getAllCouponTitle() {
		// Three levels are filled by separate queries: one for the titles, one per title for its
		// categories, and one per category for its details. Two titles with three categories each
		// therefore run 1 + 2 + 6 = 9 statements.
		List<CouponTitle> ct = getSqlMapClientTemplate().queryForList("getAllCouponTitle");
		for(CouponTitle title:ct) {
			List<CouponCategory> catList = this.getCouponCategoryByTitleId(title.getId());
			title.setCouponCategoryList(catList);
			for(CouponCategory cat:catList) {
				List<CouponCategoryDetail> detailList = this.getCouponCategoryDetailByCatId(cat.getId());
				cat.setCouponCategoryDetailList(detailList);
			}
			
		}
		
		return ct;
	}
	
	@Override
	public List<CouponCategory> getCouponCategoryByTitleId(Long couponTitleId) {
		return getSqlMapClientTemplate().queryForList("getCouponCategoryByTitleId",couponTitleId);
	}

	@Override
	public List<CouponCategoryDetail> getCouponCategoryDetailByCatId(Long couponCatId) {
		return getSqlMapClientTemplate().queryForList("getCouponCategoryDetailByCatId",couponCatId);
	}

	@Override
	@CacheData
	public CouponCategoryDetail getCouponCategoryDetailByKeyName(Map<String, String> map) {
		// A null map throws NullPointerException here. The cids value is then used to choose among
		// the rows the statement returns.
		String cids = map.get("cids");
		
		//cids为空时只匹配cids同样为空的记录
		List<CouponCategoryDetail> list = getSqlMapClientTemplate().queryForList("getCouponCategoryDetailByKeyName",map);
		// The first row in query order wins. A row matches when both its cids and the requested
		// cids are empty, as judged by Tf8StringUtils.isEmpty, or when the two are equal ignoring
		// case. For example, requested cids A1 against rows b2 and a1 returns the a1 row. The
		// method returns null when no row matches, and the null check stops a missing cids from
		// throwing on equalsIgnoreCase.
		for(CouponCategoryDetail ccd:list) {
			if(Tf8StringUtils.isEmpty(ccd.getCids()) &&
					Tf8StringUtils.isEmpty(cids)) {
				return ccd;
			}
			else if(cids != null && cids.equalsIgnoreCase(ccd.getCids())) {
				return ccd;
			}
		}
		return null;
	}

	@Override
	@CacheData
	public List<CouponCategoryDetail> getAllCouponCategoryDetail() {
		return getSqlMapClientTemplate().queryForList("getAllCouponCategoryDetail");
	}

	@Override
	public void updateCouponPage(CouponCategoryDetail dd) {
		getSqlMapClientTemplate().update("updateCouponPage",dd);
		
	}

	@Override
	public void addCouponAdv(CouponAdv adv) {
		getSqlMapClientTemplate().update("addCouponAdv", adv);
	}
	@Override
	@CacheData
	public Map<String, List<CouponAdv>> getAllCouponAdv() {
		// Groups ads by keyName and keeps at most three per key, taken in the statement's order.
		// For example, five rows with the same key keep only the first three.
		Map<String, List<CouponAdv>> map = new HashMap();
		
		List<CouponAdv> couponAdvList = getSqlMapClientTemplate().queryForList("getAllCouponAdvByTime");
		// A null or empty result gives an empty map; both branches return the same map.
		if(couponAdvList != null && couponAdvList.size() > 0){
			for(CouponAdv adv:couponAdvList) {
				String key = adv.getKeyName();
				if(map.containsKey(key)) {
					//只取最前面的排在前3位
					if(map.get(key).size()<3)
						map.get(key).add(adv);
				}
				else {
					List<CouponAdv> m = new ArrayList();
					m.add(adv);
					map.put(key,m);
				}
			}
			return map;
		}else{
			return map;
		}
	}
	
	
	/**
	 * 收藏cps
	 * 
	 */
	@Override
	public void addShouCangItem(ShouCangItem scItem){
		// Routed to the database chosen by DbRoute.getRoute("misc") through the inherited insert
		// helper, not through the default template.
		super.insert("addShouCangItem", scItem, DbRoute.getRoute("misc"));
	}
	
	
	/**
	 * 统计用户收藏的cps数
	 * 
	 */
	@Override
	public int countShouCangItemsByUserIdAndItemId(Map<String, Long> map){
		// Uses the same misc route as addShouCangItem. The Integer is unboxed, so a null result
		// would throw NullPointerException.
		return (Integer)super.queryForObject("countShouCangItemsByUserIdAndItemId",map,DbRoute.getRoute("misc"));
	}


	@Override
	public void updateCouponAdv(CouponAdv adv) {
		getSqlMapClientTemplate().update("updateCouponAdv", adv);
	}

	@Override
	public void deleteCouponAdv(String id) {
		getSqlMapClientTemplate().delete("deleteCouponAdv",id);
	}

	
	  @Override
	  @SuppressWarnings("unchecked")
	  public List<CouponAdv> getSearchCouponAdvList(Map<String, Object> map){
	    return getSqlMapClientTemplate().queryForList("getSearchCouponAdv",map);
	  }
	  
	  @Override
	  public int countSearchCouponAdv(Map<String, Object> map){
	    // The cast Integer is unboxed on return; a null result would throw NullPointerException.
	    return (Integer)getSqlMapClientTemplate().queryForObject("getSearchCouponAdvCount",map);
	  }

	@Override
	public CouponAdv getCouponAdvById(String id) {
		return (CouponAdv)getSqlMapClientTemplate().queryForObject("getCouponAdvById",id);
	}
	@Override
	@CacheData(localCache = true)
	public Map<Long, CouponAdv> getCouponAdvByItemId() {
		// Indexes the ads by itemId. When two rows share an itemId, the later one in statement
		// order replaces the earlier. A null or empty list gives an empty map.
		Map<Long,CouponAdv> map = new HashMap();
		List<CouponAdv> couponAdvList = getSqlMapClientTemplate().queryForList("getAllCouponAdvByTime");
		if(couponAdvList != null && couponAdvList.size() > 0){
			for(CouponAdv adv:couponAdvList) {
				map.put(adv.getItemId(), adv);
			}
			return map;
		}else{
			return map;
		}
	}

	@Override
	@CacheData
	public CouponCategory getCouponCategoryById(Long id) {
		return (CouponCategory) getSqlMapClientTemplate().queryForObject("getCouponCategoryById", id);
	}

	@Override
	public void addMobileOrderItem(MobileOrderItem item) {
		getSqlMapClientTemplate().insert("addMobileOrderItem",item);
	}
	
	@Override
	public List<CouponCategoryDetail> getRandomCouponCategoryDetailList(
			int number) {
		// The int count is autoboxed and passed as the only statement parameter.
		return super.getSqlMapClientTemplate().queryForList(
				"getRandomCouponCategoryDetailList", number);
	}

	@Override
	public List<CouponCategoryRecommend> getCouponCategoryRecommendListByDetailIdStr(
			String detailIdStr) {
		// The whole detailIdStr goes to the statement as a single String parameter.
		return super.getSqlMapClientTemplate().queryForList(
				"getCouponCategoryRecommendListByDetailIdStr", detailIdStr);
	}
}
