/*
 * Declares brand headers, brand bodies and their item details, a newer brand body type, and brand
 * ad categories with their shops. Several reads come in pairs, a plain getAll form and a NoCache
 * form. Ad categories and shops follow the HashMap pattern of add, update, conditional query and
 * count. The TF8 rate config manager is wired through the interface's own setter.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.BrandAdvCat;
import com.cyrirex.domain.BrandAdvShop;
import com.cyrirex.domain.BrandBody;
import com.cyrirex.domain.BrandBodyDetail;
import com.cyrirex.domain.BrandBodyNew;
import com.cyrirex.domain.BrandHeader;
import com.cyrirex.item.manager.ICTf8RateConfigManager;

import java.util.HashMap;
import java.util.List;

/** Brand flash sales and their items. */
public interface BrandManager {

	void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager);
	List<BrandHeader> getAllBrandHeader() throws ManagerException;
	List<BrandHeader> getAllBrandHeaderNoCache() throws ManagerException;
	void addBrandHeader(BrandHeader b) throws ManagerException;
	List<BrandBody> getAllBrandBody() throws ManagerException;
	long addBrandBody(BrandBody brandBody) throws ManagerException;
	List<BrandBodyDetail> getBrandBodyDetailByBrandId(Long brandId) throws ManagerException;
	void addBrandBodyDetail(BrandBodyDetail brandBodyDetail) throws ManagerException;
	/**
	 * Looks up a body detail by item id rather than by brand.
	 */
	BrandBodyDetail getBrandRateByItemId(Long itemId) throws ManagerException;
	void updateBrandHeaderEndTime(BrandHeader brand) throws ManagerException;
	/**
	 * Selects headers by end time and takes an int index.
	 */
	List<BrandHeader> getBrandHeaderByEndTimeAndIdx(int idx) throws ManagerException;
	void setBrandHeaderStatusNO(long id) throws ManagerException;
	void updateBrandHeader(BrandHeader brand) throws ManagerException;
	List<BrandBody> getAllBrandBodyNoCache() throws ManagerException;
	BrandBody getBrandBodyById(Long id) throws ManagerException;
	void delBrandBodyById(Long id) throws ManagerException;
	void updateBrandBodyById(BrandBody brand) throws ManagerException;
	void updateBrandBodyDetailById(BrandBodyDetail brand) throws ManagerException;
	List<BrandBodyNew> getAllBrandBodyNew() throws ManagerException;
	void addBrandBodyNew(BrandBodyNew brand) throws ManagerException;
	List<BrandBodyNew> getAllBrandBodyNewNoCache() throws ManagerException;
	BrandBodyNew getBrandBodyNewById(Long id) throws ManagerException;
	void delBrandBodyNewById(Long id) throws ManagerException;
	void saveBrandBodyNewById(BrandBodyNew brand) throws ManagerException;
	/**
	 * Conditions go in an untyped HashMap; add returns the new Long id, and each query has a
	 * matching count over the same map.
	 */
	Long addBrandAdvCat(HashMap map) throws ManagerException;
	void updateBrandAdvCat(HashMap map) throws ManagerException;
	List<BrandAdvCat> getBrandAdvCatByCondition(HashMap map) throws ManagerException;
	int countBrandAdvCatByCondition(HashMap map) throws ManagerException;
	Long addBrandAdvShop(HashMap map) throws ManagerException;
	void updateBrandAdvShop(HashMap map) throws ManagerException;
	List<BrandAdvShop> getBrandAdvShopByCondition(HashMap map) throws ManagerException;
	int countBrandAdvShopByCondition(HashMap map) throws ManagerException;
	/**
	 * Like the setter, these two methods declare no ManagerException, unlike the rest of the
	 * interface.
	 */
	List<BrandAdvCat> getAllBrandAdvCat();
	/**
	 * Looks up shops by category name rather than by id.
	 */
	List<BrandAdvShop> getBrandAdvShopByCatName(String categoryName);

}
