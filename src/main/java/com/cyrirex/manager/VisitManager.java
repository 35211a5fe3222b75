/*
 * Declares two groups of back-office services. Customer-service visits to users are saved,
 * updated, checked for existence, and counted and listed by creator or a condition map, with
 * per-visit detail rows and visit reports. Three createTable overloads each return a String built
 * from a PageBean or from two report lists. Site content covers inner adverts by position, king
 * shops with their floors and banners for mobile and iPad, category contents, share items, and
 * mobile and iPad banners. Several of the read methods carry NoCache in their name.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.VisitUsers;
import com.cyrirex.domain.VisitUsersDetail;
import com.cyrirex.domain.master.Banner;
import com.cyrirex.domain.master.Content;
import com.cyrirex.domain.master.ShareItem;
import com.cyrirex.domain.master.Shop;
import com.cyrirex.domain.master.ShopFloor;
import com.cyrirex.domain.master.TBCategory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

/** Customer-service visits and site CMS. */
public interface VisitManager {

	void saveVisit(VisitUsers visitUsers) throws ManagerException;
	int hasExistsVist(VisitUsers visitUsers) throws ManagerException;
	VisitUsers getVisitByUserID(Long userid) throws ManagerException;
	int countMyVistUsers(String createdBy) throws ManagerException;
	List<VisitUsers> getMyVistUsers(HashMap<?, ?> map) throws ManagerException;
	/**
	 * The only createTable overload that also declares UnsupportedEncodingException.
	 */
	String createTable(PageBean<VisitUsers> myPageBean) throws ManagerException, UnsupportedEncodingException;
	void saveVisitUsersDetail(VisitUsersDetail visitUsersDetail) throws ManagerException;
	List<VisitUsersDetail> getVisitUsersDetailListByVisitID(Long visitId) throws ManagerException;
	void updateVisit(VisitUsers visitUsers) throws ManagerException;
	String createTable(PageBean<VisitUsersDetail> myPageBean, String tableName) throws ManagerException;
	int countVisitByCondition(HashMap<?, ?> map) throws ManagerException;
	List<VisitUsers> getVisitByCondition(HashMap<?, ?> map) throws ManagerException;
	List<?> getAllVisitReport(HashMap<?, ?> map) throws ManagerException;
	List<?> getMyVisitReport(HashMap<?, ?> map) throws ManagerException;
	/**
	 * Takes two report lists, matching the List<?> results of getAllVisitReport and
	 * getMyVisitReport.
	 */
	String createTable(List<?> reportList, List<?> myReportList, String tableName) throws ManagerException;
	void saveInnerAdvertising(InnerAdvertising ad) throws ManagerException;
	void setInnerAdFailure(InnerAdvertising ad) throws ManagerException;
	List<InnerAdvertising> getInnerAdItemList(String position) throws ManagerException;
	void updateInnerAdEndTime(InnerAdvertising ad) throws ManagerException;
	void changeAdSubPositionById(InnerAdvertising ad) throws ManagerException;
	/**
	 * A second variant of changeAdSubPositionById with the same argument type.
	 */
	void changeAdSubPositionByIdNew(InnerAdvertising ad) throws ManagerException;
	void updateMobileKingShopBanner(Shop shop) throws ManagerException;
	void updateIPadKingShopBanner(Shop shop) throws ManagerException;
	List<TBCategory> getAllTBCategoryNoCache() throws ManagerException;
	List<Shop> getKingShopByFloorId(String floorId) throws ManagerException;
	List<ShopFloor> getAllKingShopFloor() throws ManagerException;
	void updateMobileKingShopById(Shop shop) throws ManagerException;
	void deleteMobileKingShopById(String id) throws ManagerException;
	void addMobileKingShop(Shop shop) throws ManagerException;
	List<Content> getMobileContenListtByCatId(String categoryId) throws ManagerException;
	void addCatContent(Content c) throws ManagerException;
	void deleteCatContentById(String id) throws ManagerException;
	void updateCatContentById(Content c) throws ManagerException;
	void updateShareItem(String itemId) throws ManagerException;
	List<Banner> getAllBannerNoCache() throws ManagerException;
	List<Shop> getKingShopBannerNoCache() throws ManagerException;
	void deleteShareItemById(String id) throws ManagerException;
	void addShareItem(ShareItem item) throws ManagerException;
	List<ShareItem> getShareItemsAll() throws ManagerException;
	/**
	 * Mobile and iPad banner deletes both take a Long id and return an int.
	 */
	int deleteMobileBannerById(Long id) throws ManagerException;
	void saveMobileBanner(Banner b) throws ManagerException;
	List<Banner> getIPadBannerNoCache() throws ManagerException;
	int deleteIPadBannerById(Long id) throws ManagerException;
	void saveIPadBanner(Banner b) throws ManagerException;
	/**
	 * Both cooperation updates, this one and its iPad twin, take the id and idx as strings.
	 */
	void updateBannerCooperationById(String id, String idx) throws ManagerException;
	void updateIpadBannerCooperationById(String id, String idx) throws ManagerException;
	/**
	 * Pages adverts over several positions at once. The count method below takes the same
	 * positions and showHistory flag, so both need identical arguments for a page total that
	 * matches.
	 */
	List<InnerAdvertising> getInnerAdItemListByPositions(String[] positions, boolean showHistory, int pageNo,
			int pageSize) throws ManagerException;
	int countInnerAdItemListByPositions(String[] positions, boolean showHistory) throws ManagerException;
	/**
	 * These last three declare no ManagerException, unlike every earlier method in this interface.
	 */
	void updateBannerNew(InnerAdvertising ad);
	void updateBannerBackgroundColor(long id, String colorCode);
	/**
	 * Takes the same single position as getInnerAdItemList but declares no checked exception.
	 */
	List<InnerAdvertising> getInnerAdItemListByPosition(String position);

}
