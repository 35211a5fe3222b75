/*
 * Declares storage operations for brand flash sales: headers, bodies with per-brand details, a
 * second body type (BrandBodyNew) kept alongside the first, and brand advertising categories and
 * shops. Most methods take typed domain objects. The advertising category and shop methods instead
 * take raw HashMap parameter maps whose keys are set by the implementing mapping. Each advertising
 * condition query has a count counterpart that takes the same map, so one parameter set can give
 * both a listing and its total.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.BrandAdvCat;
import com.cyrirex.domain.BrandAdvShop;
import com.cyrirex.domain.BrandBody;
import com.cyrirex.domain.BrandBodyDetail;
import com.cyrirex.domain.BrandBodyNew;
import com.cyrirex.domain.BrandHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface BrandDAO {

	List<BrandHeader> getAllBrandHeader();

	void addBrandHeader(BrandHeader brandHeader);

	List<BrandBody> getAllBrandBody();

	/**
	 * Returns a long, while addBrandHeader returns nothing. The advertising category and shop
	 * inserts also return a Long.
	 */
	long addBrandBody(BrandBody brandBody);

	List<BrandBodyDetail> getBrandBodyDetailByBrandId(Long brandId);

	void addBrandBodyDetail(BrandBodyDetail brandBodyDetail);

	List<BrandBodyDetail> getAllBrandBodyDetail();

	public Map<Long, BrandBodyDetail> getAllBrandRate();

	void updateBrandHeaderEndTime(BrandHeader brandHeader);

	List<BrandHeader> getBrandHeaderByEndTimeAndIdx(int idx);

	void setBrandHeaderStatusNO(long brandId);

	void updateBrandHeader(BrandHeader brandHeader);

	BrandBody getBrandBodyById(Long brandId);

	void delBrandBodyById(Long brandId);

	void updateBrandBodyById(BrandBody brandBody);

	void updateBrandBodyDetailById(BrandBodyDetail brandBodyDetail);

	/*
	 * 新版品牌闪购
	 */
	List<BrandBodyNew> getAllBrandBodyNew();

	public void addBrandBodyNew(BrandBodyNew brandBody);

	BrandBodyNew getBrandBodyNewById(Long brandId);

	/**
	 * Takes only an id and no new values, while saveBrandBodyNewById takes the whole BrandBodyNew
	 * object.
	 */
	void updateBrandBodyNewById(Long brandId);

	void saveBrandBodyNewById(BrandBodyNew brandBodyNew);

	public Map<Long, BrandBodyNew> getAllBrandNewRate();

	/****************** 品牌 *******************/
	Long addBrandAdvCat(HashMap mapPara);

	void updateBrandAdvCat(HashMap mapPara);

	List<BrandAdvCat> getBrandAdvCatByCondition(HashMap mapParam);

	int countBrandAdvCatByCondition(HashMap mapParam);

	List<BrandAdvCat> getAllBrandAdvCat();

	/**
	 * Finds shops by a category name string, passed in the parameter named getCategoryName.
	 */
	List<BrandAdvShop> getBrandAdvShopByCatName(String getCategoryName);

	Long addBrandAdvShop(HashMap mapParam);

	void updateBrandAdvShop(HashMap mapParam);

	List<BrandAdvShop> getBrandAdvShopByCondition(HashMap mapParam);

	int countBrandAdvShopByCondition(HashMap mapParam);


}
