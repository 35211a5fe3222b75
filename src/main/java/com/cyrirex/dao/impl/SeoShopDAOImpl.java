/*
 * Stores and finds SeoShop records through named iBATIS statements, by category, seller nick or
 * shop id, with a paged listing and a matching total. The paged finder and the total both accept a
 * null category id. In that case they leave the category out of the parameters, so one statement
 * serves both the filtered and the unfiltered case.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SeoShopDAO;
import com.cyrirex.domain.seo.SeoShop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeoShopDAOImpl extends BaseDao implements SeoShopDAO{
	@Override
	public void addSeoShop(SeoShop ss) {
		getSqlMapClientTemplate().insert("addSeoShop", ss);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SeoShop> getSeoShopByShopCatId(Long shopCatId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopCatId", shopCatId);
		return getSqlMapClientTemplate().queryForList("getSeoShopByShopCatId",params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public SeoShop getSeoShopBySellerNick(String nick) {
		// Takes the first row of a list query instead of using queryForObject. Several matching
		// shops therefore give the first one rather than an error, and no match gives null.
		List<SeoShop> list = getSqlMapClientTemplate().queryForList("getSeoShopBySellerNick",nick);
		if(list !=null && list.size()>0){
			return list.get(0);
		}else {
			return null;
		}
	}
	
	@Override
	public void updateSeoShop(SeoShop ss) {
		getSqlMapClientTemplate().update("updateSeoShop",ss);
	}

	/**
	 * Shares the statement of the one-argument overload and adds start and limit for paging.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SeoShop> getSeoShopByShopCatId(Long shopCatId, int start,int limit) {
		Map<String, Object> params = new HashMap<String, Object>();
		// With a null shopCatId, the key is left out of the map instead of being set to null.
		if(shopCatId!=null){
		   params.put("shopCatId", shopCatId);
		}
		params.put("start", start);
	    params.put("limit", limit);
	    return getSqlMapClientTemplate().queryForList("getSeoShopByShopCatId",params);
		
	}

	@Override
	public int getSeoShopTotalByShopCatId(Long shopCatId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopCatId", shopCatId); 
		// With a null id, the statement runs with no parameter object at all; otherwise it
		// receives the map holding shopCatId.
		if(shopCatId==null){
		   return (Integer)super.getSqlMapClientTemplate().queryForObject("getSeoShopTotalByShopCatId");
		} else{
		   return (Integer)super.getSqlMapClientTemplate().queryForObject("getSeoShopTotalByShopCatId",params);
		} 
	}
	
	@Override
	public List<SeoShop> getHotShops() {
		return getSqlMapClientTemplate().queryForList("getHotShops");
	}

	@Override
	public SeoShop getSeoShopByShopId(Long shopId) {
		return (SeoShop)super.getSqlMapClientTemplate().queryForObject("getSeoShopByShopId",shopId);
	}

}
