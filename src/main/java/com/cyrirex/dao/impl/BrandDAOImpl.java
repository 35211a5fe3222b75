/*
 * Reads and writes brand headers, brand bodies with their detail rows, the newer brand body
 * records, and advertised categories and shops. Each method maps to one named statement on the
 * SqlMapClientTemplate. Two methods build lookup maps keyed by item id: getAllBrandRate walks
 * every brand body and queries its details one body at a time, while getAllBrandNewRate indexes
 * all new brand bodies from a single query. Both maps carry @CacheData(localCache = true), and the
 * category list carries plain @CacheData.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.BrandDAO;
import com.cyrirex.domain.BrandAdvCat;
import com.cyrirex.domain.BrandAdvShop;
import com.cyrirex.domain.BrandBody;
import com.cyrirex.domain.BrandBodyDetail;
import com.cyrirex.domain.BrandBodyNew;
import com.cyrirex.domain.BrandHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandDAOImpl extends BaseDao implements BrandDAO{

	@Override
	public List<BrandHeader> getAllBrandHeader() {
		return getSqlMapClientTemplate().queryForList("getAllBrandHeader");		
	}

	@Override
	public void addBrandHeader(BrandHeader brandHeader) {
		getSqlMapClientTemplate().insert("addBrandHeader",brandHeader);		
	}

	@Override
	public List<BrandBody> getAllBrandBody(){
		return getSqlMapClientTemplate().queryForList("getAllBrandBody");		
	}
	
	@Override
	public long addBrandBody(BrandBody bb){
		// Unboxing the cast key into the primitive long throws NullPointerException if the insert
		// statement returns null.
		return (Long)getSqlMapClientTemplate().insert("addBrandBody",bb);
	}

	@Override
	public List<BrandBodyDetail> getBrandBodyDetailByBrandId(Long bbId) {
				return getSqlMapClientTemplate().queryForList("getBrandBodyDetailByBrandId",bbId);
	}

	@Override
	public void addBrandBodyDetail(BrandBodyDetail bbd) {
		getSqlMapClientTemplate().insert("addBrandBodyDetail",bbd);
	}

	@Override
	public List<BrandBodyDetail> getAllBrandBodyDetail() {
		return getSqlMapClientTemplate().queryForList("getAllBrandBodyDetail");
	}

	/**
	 * Builds an item id to detail map with one detail query per brand body, so N bodies cost N+1
	 * queries. A null or empty body list, or bodies without details, yield an empty map rather
	 * than null.
	 */
	@CacheData(localCache = true)
	@Override
	public Map<Long, BrandBodyDetail> getAllBrandRate() {
		Map<Long,BrandBodyDetail> map = new HashMap<Long,BrandBodyDetail>();
		List<BrandBody> brandBodyList = this.getAllBrandBody();
		if(brandBodyList != null && brandBodyList.size() > 0){
			for(BrandBody bb : brandBodyList){
				// Details are fetched by the body's id through getBrandBodyDetailByBrandId.
				List<BrandBodyDetail> bbDetailList = this.getBrandBodyDetailByBrandId(bb.getId());
				if(bbDetailList != null && bbDetailList.size() > 0){
					for(BrandBodyDetail bbd : bbDetailList){
						// A later detail overwrites an earlier one with the same item id. For
						// example, if bodies 1 and 2 both hold item 7, only body 2's detail
						// remains under key 7.
						map.put(bbd.getItemId(), bbd);
					}
				}
			}
		}else{
			return map;
		}
		return map;
	}
	
	/**
	 * Indexes every new brand body by item id from a single query. A null or empty list gives an
	 * empty map.
	 */
	@CacheData(localCache = true)
	@Override
	public Map<Long, BrandBodyNew> getAllBrandNewRate() {
		Map<Long,BrandBodyNew> map = new HashMap<Long,BrandBodyNew>();
		List<BrandBodyNew> brandBodyList = this.getAllBrandBodyNew();
		if(brandBodyList != null && brandBodyList.size() > 0){
			for(BrandBodyNew bb : brandBodyList){
				// When item ids repeat, the last row that getAllBrandBodyNew returns is the one
				// kept.
				map.put(bb.getItemId(), bb);
			}
		}else{
			return map;
		}
		return map;
	}

	@Override
	public void updateBrandHeaderEndTime(BrandHeader bb) {
		getSqlMapClientTemplate().update("updateBrandHeaderEndTime",bb);
		
	}

	@Override
	public List<BrandHeader> getBrandHeaderByEndTimeAndIdx(int idx) {
		return getSqlMapClientTemplate().queryForList("getBrandHeaderByEndTimeAndIdx",idx);
	}

	@Override
	public void setBrandHeaderStatusNO(long id) {
		getSqlMapClientTemplate().update("setBrandHeaderStatusNO",id);
	}

	@Override
	public void updateBrandHeader(BrandHeader bh) {
		getSqlMapClientTemplate().update("updateBrandHeader",bh);
	}

	@Override
	public BrandBody getBrandBodyById(Long id) {
		return (BrandBody)getSqlMapClientTemplate().queryForObject("getBrandBodyById",id);		
	}

	@Override
	public void delBrandBodyById(Long id) {
		// Runs an update statement rather than a delete, so the row's fate is whatever the mapped
		// SQL does to it.
		getSqlMapClientTemplate().update("delBrandBodyById",id);
	}

	@Override
	public void updateBrandBodyById(BrandBody bb) {
		getSqlMapClientTemplate().update("updateBrandBodyById",bb);
	}

	@Override
	public void updateBrandBodyDetailById(BrandBodyDetail bbd) {
		getSqlMapClientTemplate().update("updateBrandBodyDetailById",bbd);		
	}
	
	@Override
	public List<BrandBodyNew> getAllBrandBodyNew() {
		return getSqlMapClientTemplate().queryForList("getAllBrandBodyNew");
	}
	
	@Override
	public void addBrandBodyNew(BrandBodyNew bb) {
		getSqlMapClientTemplate().insert("addBrandBodyNew",bb);
		
	}

	@Override
	public BrandBodyNew getBrandBodyNewById(Long id) {
		return (BrandBodyNew)getSqlMapClientTemplate().queryForObject("getBrandBodyNewById",id);
	}

	@Override
	public void updateBrandBodyNewById(Long id) {
		// Only the id is passed, so every value this update writes comes from the mapped SQL
		// itself.
		getSqlMapClientTemplate().update("updateBrandBodyNewById",id);
	}

	@Override
	public void saveBrandBodyNewById(BrandBodyNew bb) {
		getSqlMapClientTemplate().update("saveBrandBodyNewById",bb);
	}
	
	@Override
	public Long addBrandAdvCat(HashMap hm){
		// The raw map's keys must match the parameter names of the addBrandAdvCat statement. The
		// insert's key comes back cast to Long.
		return (Long)getSqlMapClientTemplate().insert("addBrandAdvCat",hm);
	}
	
	@Override
	public void updateBrandAdvCat(HashMap hm){
		getSqlMapClientTemplate().insert("updateBrandAdvCat",hm);
	}
	@Override
	public List<BrandAdvCat> getBrandAdvCatByCondition(HashMap hm){
		return getSqlMapClientTemplate().queryForList("getBrandAdvCatByCondition",hm);
	}
	
	@Override
	public int countBrandAdvCatByCondition(HashMap hm){
		// The count is unboxed from Integer, so a statement returning null would throw
		// NullPointerException.
		return (Integer)getSqlMapClientTemplate().queryForObject("countBrandAdvCatByCondition",hm);
	}
	
	@Override
	public Long addBrandAdvShop(HashMap hm){
		return (Long)getSqlMapClientTemplate().insert("addBrandAdvShop",hm);
	}
	
	@Override
	public void updateBrandAdvShop(HashMap hm){
		getSqlMapClientTemplate().insert("updateBrandAdvShop",hm);
	}
	
	@Override
	public List<BrandAdvShop> getBrandAdvShopByCondition(HashMap hm){
		return getSqlMapClientTemplate().queryForList("getBrandAdvShopByCondition",hm);
	}	
	
	@Override
	public int countBrandAdvShopByCondition(HashMap hm){
		return (Integer)getSqlMapClientTemplate().queryForObject("countBrandAdvShopByCondition",hm);
	}
	
	@CacheData
	@Override
	public List<BrandAdvCat> getAllBrandAdvCat(){
		return getSqlMapClientTemplate().queryForList("getAllBrandAdvCat");
	}

	@Override
	public List<BrandAdvShop> getBrandAdvShopByCatName(String categoryName) {
		return getSqlMapClientTemplate().queryForList("getBrandAdvShopByCatName",categoryName);
	}

}
