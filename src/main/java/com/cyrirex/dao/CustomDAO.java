/*
 * Declares storage for mobile shop customization: index resources, mobile shops with their
 * plug-ins and push configuration, page models with specific and festival variants, custom images
 * with a temporary copy, and shop synchronization records. Many lookups take String-keyed
 * parameter maps whose keys are fixed by the implementing mapping. Model operations use typed
 * domain objects or ids instead.
 */
package com.cyrirex.dao;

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

public interface CustomDAO {

	public void insertSynchronized(Map<String, String> synParamsMap);
	/**
	 * Takes an Object-valued map, unlike insertSynchronized whose map holds only Strings, so
	 * values such as dates or numbers can be passed directly.
	 */
	public List<Date> selectSynchronizedTime(Map<String, Object> synParamsMap);
	
	public List<IndexResource> getIndexResource(Map<String, String> indexParamsMap);
	public void saveIndexResource(IndexResource indexResource);
	public void updateIndexResource(IndexResource indexResource);
	public void deleteIndexResource(Map<String, String> indexParamsMap);
	
	public List<MobileShop> getMobileShopByShopPba(Map<String, String> shopParamsMap);
    public List<MobileShop> getAllMobileShop();
    public void addMobileShop(MobileShop mobileShop);
    public void updateMobileShop(MobileShop mobileShop);
    
    /**
     * Images go either to the main store or, through saveMobileCustomImageTmp, to a temporary one,
     * and each store has its own delete by model id.
     */
    public void saveMobileCustomImage(Map<String, String> otherParamsMap);
    public void saveMobileCustomImageTmp(Map<String, String> otherParamsTmpMap);
    public void deleteImageByModel(String modelId);
	public void deleteImageByModelTmp(String modelId);
	public String getImageByModelAndSize(Map<String, String> otherParamsMap);
	
	public PlugIn getPlugInByShopId(String shopId);
	
	/**
	 * Takes only a model id. getImageTmpByModelId reads a model's temporary images back as
	 * String-keyed maps rather than domain objects.
	 */
	public void insertImageTmpLikeModelId(String modelId);
	public void deleteBannerByIdUseUpdateSQL(String bannerId);
	public MobileShop getMobileShopById(String id);
	public PlugIn getPlugInById(String id);
	public MobilePushConfig getMobilePushConfigByShopId(String shopId);
	/**
	 * insertMobileModel and insertMobileModelFestival return an int, while
	 * insertMobileModelSpecific returns nothing.
	 */
	public int insertMobileModel(MobileModel mobileModel);
	public void deleteMobileModel(int modelId);
	public List<MobileModel> getMobileModel(Map<String, String> map);
	public void updateMobileModel(MobileModel mobileModel);
	public void insertMobileModelSpecific(MobileModelSpecific model);
	/**
	 * Model ids are ints for model deletes and specific lookups but Strings for festival lookups
	 * and image methods, so callers must convert between the two forms.
	 */
	public void deleteMobileModelSpecific(int modelSpecificId);
	public List<MobileModelSpecific> getMobileModelSpecific(int modelId);
	public void updateMobileModelSpecific(MobileModelSpecific model);
	public int insertMobileModelFestival(MobileModelFestival model);
	/**
	 * Deletes by passing a whole MobileModelFestival, whereas the model, specific and banner
	 * deletes take an int id.
	 */
	public void deleteMobileModelFestival(MobileModelFestival model);
	public List<MobileModelFestival> getMobileModelFestivalAll(String modelId);
	public void updateMobileModelFestival(MobileModelFestival model);
	public List<MobileModelFestival> getFestivalList(String modelId);
	public void deleteModelBanner(int modelBannerId);
	public void deleteMobileModelByVersion(MobileModel model);
	public List<HashMap<String, String>> getImageTmpByModelId(String modelId);
	public List<MobileShopSynchronized> getSynchronizedList(Map<String, String> shopParamsMap);
	/**
	 * Uses an Object-valued map like selectSynchronizedTime, while getSynchronizedList takes a
	 * String-only map.
	 */
	public List<MobileShopSynchronized> getTheEarliestFirstVisitTime(Map<String, Object> shopParamsMap);

	public List<MobileShop> getMobileShopByProductId(String productId);
	
}
