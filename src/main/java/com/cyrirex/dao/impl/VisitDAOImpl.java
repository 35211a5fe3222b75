/*
 * Backs several unrelated admin and display areas with one stateless class: user visit records and
 * their details, visit reports, inner advertising, King shop banners, category content, share
 * items, and the mobile and iPad banners. Almost every method passes its argument straight to a
 * named statement on the inherited template. The exceptions are getKingShopBannerNoCache, which
 * filters its results in Java, setInnerAdFailure, which sends only the id as a String, and
 * updateBannerBackgroundColor, which builds its own parameter map.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.VisitDAO;
import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.VisitUsers;
import com.cyrirex.domain.VisitUsersDetail;
import com.cyrirex.domain.master.Banner;
import com.cyrirex.domain.master.Content;
import com.cyrirex.domain.master.ShareItem;
import com.cyrirex.domain.master.Shop;
import com.cyrirex.manager.ManagerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitDAOImpl extends BaseDao implements VisitDAO {

	/**
	 * 记录用户访问
	 */
	@Override
	public void saveVisit(VisitUsers visitUsers) {
		getSqlMapClientTemplate().insert("addVisit", visitUsers);
		
	}

	/**
	 * 判断该用户访问是否已记录
	 */
	@Override
	public int hasExistsVist(VisitUsers visitUsers) {
		// The count is unboxed to an int, so zero means no matching visit. A null result from the
		// statement would throw NullPointerException.
		return ((Integer) getSqlMapClientTemplate().
				queryForObject("hasExistsVist", visitUsers)).intValue();
	}

	/**
	 * 根据userid获得VisitUsers
	 * @param userid
	 * @return visitusers
	 */
	@Override
	public VisitUsers getVisitByUserID(Long userid) {
		return (VisitUsers) getSqlMapClientTemplate().
		queryForObject("getVisitByUserID", userid);
	}

	/**
	 * 更新VisitUsers
	 * @param visitusers
	 */
	@Override
	public void updateVisit(VisitUsers visitusers) {
		getSqlMapClientTemplate().update("updateVisit", visitusers);
	}

	/**
	 * 查询我的访问特设用户总记录
	 * @param userid
	 * @return
	 */
	@Override
	public int countMyVistUsers(String userid) {
		return ((Integer) getSqlMapClientTemplate().
				queryForObject("countMyVistUsers", userid)).intValue();
	}

	/**
	 * 查询我的访问特设用户
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<VisitUsers> getMyVistUsers(HashMap<?, ?> map) {
		// The map is passed unchanged, so its keys must match the names the getMyVistUsers
		// statement references.
		return getSqlMapClientTemplate().queryForList("getMyVistUsers",map);
	}

	@Override
	public void saveVisitUsersDetail(VisitUsersDetail visitUsersDetail) {
		getSqlMapClientTemplate().insert("addVisitUsersDetail",visitUsersDetail);
	}

	/**
	 * 获得指定用户的用户访问详细信息
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<VisitUsersDetail> getVisitUsersDetailListByVisitID(Long visitId) {
		return getSqlMapClientTemplate().queryForList("getVisitUsersDetailListByVisitID",visitId);
	}

	/**
	 * 根据条件获取访问信息
	 * 
	 * */
	@Override
	@SuppressWarnings("unchecked")
	public List<VisitUsers> getVisitByCondition(HashMap<?, ?> map) {
		return getSqlMapClientTemplate().queryForList("getVisitByCondition", map);
	}
	
	/**
	 * 根据条件统计访问信息
	 * 
	 * */
	@Override
	public int countVisitByCondition(HashMap<?, ?> map) {
		// Unboxed like the other counts; the map is handed over as given.
		return ((Integer) getSqlMapClientTemplate().
				queryForObject("countVisitByCondition", map)).intValue();
	}

	/**
	 * 获取所有系统访客统计信息
	 * 
	 * */
	@Override
	public List<?> getAllVisitReport(HashMap<?, ?> map) {
		// Returns an untyped list, because the element type comes from the statement's result
		// mapping and not from this code.
		return getSqlMapClientTemplate().queryForList("getAllVisitReport",map);
	}

	/**
	 * 获取我的客户访问统计信息
	 * 
	 * */
	@Override
	public List<?> getMyVisitReport(HashMap<?, ?> map) {
		return getSqlMapClientTemplate().queryForList("getMyVisitReport",map);
	}

	@Override
	public void saveInnerAdvertising(InnerAdvertising ad) {
		getSqlMapClientTemplate().insert("saveInnerAdvertising",ad);
	}

	@Override
	public void setInnerAdFailure(InnerAdvertising ad) {
		// Only the id of the ad is sent, turned into a String by concatenation. The statement
		// therefore receives a String, not the InnerAdvertising object, and a null ad throws
		// NullPointerException.
		getSqlMapClientTemplate().update("setInnerAdFailure",""+ad.getId());
	}

	@Override
	public void updateInnerAdEndTime(InnerAdvertising ad) {
		getSqlMapClientTemplate().update("updateInnerAdEndTime", ad);
	}

	@Override
	public void changeAdSubPositionById(InnerAdvertising ad) {
		// Differs from changeAdSubPositionByIdNew only in the statement it runs; both take the
		// whole ad as the parameter.
		getSqlMapClientTemplate().
		update("changeAdSubPositionById", ad);
		
	}

	@Override
	public void changeAdSubPositionByIdNew(InnerAdvertising ad) {
		getSqlMapClientTemplate().
		update("changeAdSubPositionByIdNew", ad);
		
	}

	@Override
	public void updateMobileKingShopBanner(Shop shop) {
		getSqlMapClientTemplate().update("updateMobileKingShopBanner", shop);
		
	}
	
	@Override
	public void updateIPadKingShopBanner(Shop shop) {
		getSqlMapClientTemplate().update("updateIPadKingShopBanner", shop);
		
	}

	@Override
	public List<Shop> getKingShopByFloorId(String floorId) {
		
		// queryForList returns a raw List, and it is handed back as List<Shop> without a check.
		return getSqlMapClientTemplate().queryForList("getKingShopByFloorId", floorId);
	}

	@Override
	public void updateMobileKingShopById(Shop shop) {
		getSqlMapClientTemplate().update("updateMobileKingShopById",shop);
		
	}

	@Override
	public void deleteMobileKingShopById(String id) {
		getSqlMapClientTemplate().delete("deleteMobileKingShopById",id);
		
	}

	@Override
	public void addMobileKingShop(Shop shop) {
		getSqlMapClientTemplate().insert("addMobileKingShop",shop);
		
	}

	@Override
	public List<Content> getMobileContenListtByCatId(String categoryId) {
		return getSqlMapClientTemplate().queryForList("getMobileContenListtByCatId", categoryId);
	}

	@Override
	public void addCatContent(Content c) {
		getSqlMapClientTemplate().insert("addCatContent",c);
	}

	@Override
	public void deleteCatContentById(String id) {
		getSqlMapClientTemplate().delete("deleteCatContentById",id);
	}

	@Override
	public void updateCatContentById(Content c) {
		getSqlMapClientTemplate().update("updateCatContentById",c);
	}

	@Override
	public void updateShareItem(String itemId) {
		getSqlMapClientTemplate().update("updateShareItem",itemId);
	}

	@Override
	public List<Banner> getAllBannerNoCache() {
		// Runs the getAllBanner statement directly on every call and keeps no result in this
		// class.
		return getSqlMapClientTemplate().queryForList("getAllBanner");
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Shop> getKingShopBannerNoCache() {
		// Loads every King shop, then keeps only those whose floorid is -1. For example, shops
		// with floorids 3, -1 and -1 yield a list of the last two, in query order.
		List<Shop> list = getSqlMapClientTemplate().queryForList("getAllKingShop");
		List<Shop> shopList = new ArrayList<Shop>();
		for(Shop s:list) {
			if(s.getFloorid() == -1) {
				shopList.add(s);
			}
		}
		return shopList;
	}

	@Override
	public void deleteShareItemById(String id) {
		getSqlMapClientTemplate().update("deleteShareItemById",id);
	}

	@Override
	public void addShareItem(ShareItem item) {
		getSqlMapClientTemplate().update("addShareItem",item);
		
	}

	@Override
	public List<ShareItem> getShareItemsAll() {
		return (List<ShareItem>)getSqlMapClientTemplate().queryForList("getShareItemsAll");
	}

	@Override
	public int deleteMobileBannerById(Long id) {
		// Returns the number of rows the delete affected, which is 0 when no mobile banner has
		// that id.
		return getSqlMapClientTemplate().delete("deleteMobileBannerById",id);
	}

	@Override
	public void saveMobileBanner(Banner b) {
		getSqlMapClientTemplate().insert("saveMobileBanner", b);
		
	}

	@Override
	public List<Banner> getIPadBannerNoCache() {
		return getSqlMapClientTemplate().queryForList("getIPadBannerNoCache");
	}

	@Override
	public int deleteIPadBannerById(Long id) {
		// Returns the affected row count, as deleteMobileBannerById does.
		return getSqlMapClientTemplate().delete("deleteIPadBannerById",id);
	}

	@Override
	public void saveIPadBanner(Banner b) {
		getSqlMapClientTemplate().insert("saveIPadBanner", b);
	}

	@Override
	public void updateBannerCooperationById(
			Map<String, String> param) {
		// The map keys must match the parameter names the statement expects.
		getSqlMapClientTemplate().update("updateBannerCooperationById", param);
	}
	@Override
	public void updateIpadBannerCooperationById(
			Map<String, String> param) {
		getSqlMapClientTemplate().update("updateIpadBannerCooperationById", param);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<InnerAdvertising> getInnerAdItemListByPositions(
			Map<String, Object> param) throws ManagerException {
		return getSqlMapClientTemplate().queryForList("getInnerAdItemListByPositions", param);
	}

	@Override
	public Integer countInnerAdByPositions(Map<String, Object> param) throws ManagerException {
		// Unlike the other counts, the Integer is returned as is, so a null result reaches the
		// caller rather than throwing here.
		return (Integer)getSqlMapClientTemplate().queryForObject("countInnerAdByPositions", param);
	}

	@Override
	public void updateBannerNew(InnerAdvertising ad) {
		getSqlMapClientTemplate().update("updateBannerNew", ad);
	}

	@Override
	public void updateBannerBackgroundColor(long id, String colorCode) {
		// Packs the colour code and the id, autoboxed to Long, under the keys the
		// updateBannerBackgroundColor statement reads.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("backgroundColor", colorCode);
		param.put("id", id);
		// Goes through the inherited update helper rather than calling the template directly.
		update("updateBannerBackgroundColor", param);
	}
	
	
}
