/*
 * Declares the operations behind customised seller mobile shops. Shops are looked up by id, nick,
 * product, or shop id with product and version. Plug-ins and push config are read per shop. Mobile
 * models are kept together with their specifics, festivals and banners. Custom images are stored
 * per model id and size in two parallel sets, one of them temporary, and each set has its own save
 * and delete.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.master.MobileModel;
import com.cyrirex.domain.master.MobileModelFestival;
import com.cyrirex.domain.master.MobileModelSpecific;
import com.cyrirex.domain.master.MobilePushConfig;
import com.cyrirex.domain.master.MobileShop;
import com.cyrirex.domain.master.PlugIn;

import java.util.HashMap;
import java.util.List;

/** Seller mobile shop customisation: images, modules and push settings. */
public interface CustomManager {

	/**
	 * Takes paging values start and count alongside nick, type and model, and returns the time as
	 * a String.
	 */
	String getLastSynchronizedTime(String nick, String type, String model, int start, int count);
	boolean isValidSeller(String nick);
	MobileShop getMobileShopByShopPba(String shopId, String productId, String productVersion);
	/**
	 * The temporary twin below takes the same image, model id and size arguments;
	 * deleteImageByModel and deleteImageByModelTmp mirror these by model id.
	 */
	void saveMobileCustomImage(String image, String modelId, String size);
	void saveMobileCustomImageTmp(String image, String modelId, String size);
	void deleteImageByModel(String modelId);
	void deleteImageByModelTmp(String modelId);
	PlugIn getPlugInByShopId(String shopId) throws ManagerException;
	/**
	 * Works on the temporary image set by model id and declares ManagerException, unlike the other
	 * image methods.
	 */
	void insertImageTmpLikeModelId(String modelId) throws ManagerException;
	void addMobileShop(MobileShop shop) throws ManagerException;
	void updateMobileShop(MobileShop shop) throws ManagerException;
	List<MobileShop> getAllMobileShop() throws ManagerException;
	MobileShop getMobileShopById(String id) throws ManagerException;
	String getShopIdByNick(String nick);
	PlugIn getPlugInById(String id) throws ManagerException;
	MobilePushConfig getMobilePushConfigByShopId(String shopId) throws ManagerException;
	/**
	 * insertMobileModel returns an int, and the specific records refer to models by an int model
	 * id.
	 */
	int insertMobileModel(MobileModel mobileModel);
	void deleteMobileModel(int id);
	List<MobileModel> getMobileModel(String sellerNick, String name, String version);
	void updateMobileModel(MobileModel mobileModel);
	void insertMobileModelSpecific(MobileModelSpecific mobileModelSpecific);
	void deleteMobileModelSpecific(int modelId);
	List<MobileModelSpecific> getMobileModelSpecific(int modelId);
	void updateMobileModelSpecific(MobileModelSpecific mobileModelSpecific);
	/**
	 * insertMobileModelFestival returns an int, while deleteMobileModelFestival takes the whole
	 * festival record rather than an id.
	 */
	int insertMobileModelFestival(MobileModelFestival mobileModelFestival);
	void deleteMobileModelFestival(MobileModelFestival mobileModelFestival);
	List<MobileModelFestival> getFestivalList(String sellerNick);
	void deleteModelBanner(int id);
	void deleteMobileModelByVersion(MobileModel mobileModel);
	/**
	 * Temporary images come back as raw string maps rather than a domain type.
	 */
	List<HashMap<String, String>> getImageTmpByModelId(String modelId);
	List<MobileModelFestival> getMobileModelFestivalAll(String sellerNick);
	void updateMobileModelFestival(MobileModelFestival mobileModelFestival);
	/**
	 * Reads one image as a String by model id and size, the same pair used to save it.
	 */
	String getImageByModelAndSize(String modelId, String size);
	List<MobileShop> getMobileShopByProductId(String productId);

}
