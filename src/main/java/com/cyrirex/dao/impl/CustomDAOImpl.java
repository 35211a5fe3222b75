/*
 * Hands each argument to the sql map as the parameter object and casts the result to the
 * interface's types. Single-row reads give null when nothing matches, and list reads give an empty
 * list. Images live in two tables: a temporary one written by saveMobileCustomImageTmp and a
 * published one that insertImageTmpLikeModelId fills from it. Apart from the model and festival
 * inserts, writes return nothing.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.CustomDAO;
import com.cyrirex.domain.IndexResource;
import com.cyrirex.domain.master.MobileModel;
import com.cyrirex.domain.master.MobileModelFestival;
import com.cyrirex.domain.master.MobileModelSpecific;
import com.cyrirex.domain.master.MobilePushConfig;
import com.cyrirex.domain.master.MobileShop;
import com.cyrirex.domain.master.PlugIn;
import com.cyrirex.domain.seller.MobileShopSynchronized;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for the seller mobile shop customisation tables; each method sends its argument to
 * the statement of the same name on the default sql map template.
 */
@SuppressWarnings("unchecked")
public class CustomDAOImpl extends BaseDao implements CustomDAO {

	@Override
	public void insertSynchronized(Map<String, String> synParamsMap) {
		this.getSqlMapClientTemplate().insert("insertSynchronized", synParamsMap);
	}

	@Override
	public List<Date> selectSynchronizedTime(Map<String, Object> synParamsMap) {
		// The list is cast unchecked, so the statement must return Date values. A different type
		// fails only when an element is read as a Date.
		return this.getSqlMapClientTemplate().queryForList("selectSynchronizedTime", synParamsMap);
	}

	@Override
	public List<IndexResource> getIndexResource(Map<String, String> indexParamsMap) {
		return this.getSqlMapClientTemplate().queryForList("getIndexResource", indexParamsMap);
	}

	@Override
	public void saveIndexResource(IndexResource indexResource) {
		this.getSqlMapClientTemplate().insert("saveIndexResource", indexResource);
	}

	@Override
	public void updateIndexResource(IndexResource indexResource) {
		this.getSqlMapClientTemplate().update("updateIndexResource", indexResource);
	}

	@Override
	public void deleteIndexResource(Map<String, String> indexParamsMap) {
		this.getSqlMapClientTemplate().delete("deleteIndexResource", indexParamsMap);
	}

	@Override
	public List<MobileShop> getMobileShopByShopPba(Map<String, String> shopParamsMap) {
		return this.getSqlMapClientTemplate().queryForList("getMobileShopByShopPba", shopParamsMap);
	}

	@Override
	public List<MobileShop> getAllMobileShop() {
		// Runs with no parameter object, so every mobile shop row comes back in one list.
		return this.getSqlMapClientTemplate().queryForList("getAllMobileShop");
	}

	@Override
	public void addMobileShop(MobileShop mobileShop) {
		this.getSqlMapClientTemplate().insert("addMobileShop", mobileShop);
	}

	@Override
	public void updateMobileShop(MobileShop mobileShop) {
		this.getSqlMapClientTemplate().update("updateMobileShop", mobileShop);
	}

	@Override
	public void saveMobileCustomImage(Map<String, String> otherParamsMap) {
		// Writes to the published image table. saveMobileCustomImageTmp takes a map of the same
		// type for the temporary table, whose rows insertImageTmpLikeModelId later copies here.
		this.getSqlMapClientTemplate().insert("saveMobileCustomImage", otherParamsMap);
	}

	@Override
	public void saveMobileCustomImageTmp(Map<String, String> otherParamsTmpMap) {
		this.getSqlMapClientTemplate().insert("saveMobileCustomImageTmp", otherParamsTmpMap);
	}

	@Override
	public void deleteImageByModel(String modelId) {
		this.getSqlMapClientTemplate().delete("deleteImageByModel", modelId);
	}

	@Override
	public void deleteImageByModelTmp(String modelId) {
		this.getSqlMapClientTemplate().delete("deleteImageByModelTmp", modelId);
	}

	@Override
	public String getImageByModelAndSize(Map<String, String> otherParamsMap) {
		// Expects at most one matching image. No row gives null, and more than one makes iBatis
		// raise an error.
		return (String) this.getSqlMapClientTemplate().queryForObject("getImageByModelAndSize", otherParamsMap);
	}

	@Override
	public PlugIn getPlugInByShopId(String shopId) {
		return (PlugIn) this.getSqlMapClientTemplate().queryForObject("getPlugInByShopId", shopId);
	}

	@Override
	public void insertImageTmpLikeModelId(String modelId) {
		// The model id is a LIKE pattern (e.g. "ModelAshop%"): the matching temporary images are
		// copied into the published image table.
		this.getSqlMapClientTemplate().insert("insertImageTmpLikeModelId", modelId);
	}

	@Override
	public void deleteBannerByIdUseUpdateSQL(String bannerId) {
		// Goes through update, not delete, so the mapped statement must be an update. Its row
		// count is dropped.
		this.getSqlMapClientTemplate().update("deleteBannerByIdUseUpdateSQL", bannerId);
	}

	@Override
	public MobileShop getMobileShopById(String id) {
		return (MobileShop) this.getSqlMapClientTemplate().queryForObject("getMobileShopById", id);
	}

	@Override
	public PlugIn getPlugInById(String id) {
		return (PlugIn) this.getSqlMapClientTemplate().queryForObject("getPlugInById", id);
	}

	@Override
	public MobilePushConfig getMobilePushConfigByShopId(String shopId) {
		return (MobilePushConfig) this.getSqlMapClientTemplate().queryForObject("getMobilePushConfigByShopId", shopId);
	}

	@Override
	public int insertMobileModel(MobileModel mobileModel) {
		// The value the insert statement yields is cast to Integer and unboxed. A statement that
		// yields nothing gives null, and unboxing it throws NullPointerException.
		return (Integer) this.getSqlMapClientTemplate().insert("insertMobileModel", mobileModel);
	}

	@Override
	public void deleteMobileModel(int modelId) {
		this.getSqlMapClientTemplate().delete("deleteMobileModel", modelId);
	}

	@Override
	public List<MobileModel> getMobileModel(Map<String, String> map) {
		return this.getSqlMapClientTemplate().queryForList("getMobileModel", map);
	}

	@Override
	public void updateMobileModel(MobileModel mobileModel) {
		this.getSqlMapClientTemplate().update("updateMobileModel", mobileModel);
	}

	@Override
	public void insertMobileModelSpecific(MobileModelSpecific model) {
		this.getSqlMapClientTemplate().insert("insertMobileModelSpecific", model);
	}

	@Override
	public void deleteMobileModelSpecific(int modelId) {
		// Callers pass the owning model's id: every specific of that model is removed.
		this.getSqlMapClientTemplate().delete("deleteMobileModelSpecific", modelId);
	}

	@Override
	public List<MobileModelSpecific> getMobileModelSpecific(int modelId) {
		// Returns every specific stored under this model id, or an empty list for an unknown id.
		return this.getSqlMapClientTemplate().queryForList("getMobileModelSpecific", modelId);
	}

	@Override
	public void updateMobileModelSpecific(MobileModelSpecific model) {
		this.getSqlMapClientTemplate().update("updateMobileModelSpecific", model);
	}

	@Override
	public int insertMobileModelFestival(MobileModelFestival model) {
		// Same Integer cast and unboxing as insertMobileModel, so the statement must yield a
		// value.
		return (Integer) this.getSqlMapClientTemplate().insert("insertMobileModelFestival", model);
	}

	@Override
	public void deleteMobileModelFestival(MobileModelFestival model) {
		// The whole festival object is the parameter, and the statement reads whichever of its
		// properties it matches on.
		this.getSqlMapClientTemplate().delete("deleteMobileModelFestival", model);
	}

	@Override
	public List<MobileModelFestival> getMobileModelFestivalAll(String sellerNick) {
		return this.getSqlMapClientTemplate().queryForList("getMobileModelFestivalAll", sellerNick);
	}

	@Override
	public void updateMobileModelFestival(MobileModelFestival model) {
		this.getSqlMapClientTemplate().update("updateMobileModelFestival", model);
	}

	@Override
	public List<MobileModelFestival> getFestivalList(String sellerNick) {
		return this.getSqlMapClientTemplate().queryForList("getFestivalList", sellerNick);
	}

	@Override
	public void deleteModelBanner(int modelBannerId) {
		this.getSqlMapClientTemplate().delete("deleteModelBanner", modelBannerId);
	}

	@Override
	public void deleteMobileModelByVersion(MobileModel model) {
		// As with the festival delete, the model object's properties decide which rows the
		// statement removes.
		this.getSqlMapClientTemplate().delete("deleteMobileModelByVersion", model);
	}

	@Override
	public List<HashMap<String, String>> getImageTmpByModelId(String modelId) {
		// Cast unchecked to a list of maps, so each row must come back from the statement as a
		// HashMap.
		return this.getSqlMapClientTemplate().queryForList("getImageTmpByModelId", modelId);
	}

	@Override
	public List<MobileShopSynchronized> getSynchronizedList(Map<String, String> shopParamsMap) {
		return this.getSqlMapClientTemplate().queryForList("getSynchronizedList", shopParamsMap);
	}

	@Override
	public List<MobileShopSynchronized> getTheEarliestFirstVisitTime(Map<String, Object> shopParamsMap) {
		// Returns a list, not a single time. An empty list means no row matched the map's
		// criteria.
		return this.getSqlMapClientTemplate().queryForList("getTheEarliestFirstVisitTime", shopParamsMap);
	}

	@Override
	public List<MobileShop> getMobileShopByProductId(String productId) {
		// A product id can match several shops, so this returns a list rather than one MobileShop.
		return this.getSqlMapClientTemplate().queryForList("getMobileShopByProductId", productId);
	}
}
