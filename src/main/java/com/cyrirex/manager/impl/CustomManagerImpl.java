/*
 * Manager layer over the custom-page tables: most methods pack their arguments into a map or
 * entity and hand them to the custom DAO, while seller lookups by nick go to the master DAO. A few
 * methods add their own logic: formatting the first synchronized time, picking a shop by product
 * substring match, and deleting a festival together with its draft models, model specifics and
 * temporary images. Both DAO fields are filled only by their setters and must be wired before any
 * call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.CustomDAO;
import com.cyrirex.dao.MasterDAO;
import com.cyrirex.domain.master.MobileModel;
import com.cyrirex.domain.master.MobileModelFestival;
import com.cyrirex.domain.master.MobileModelSpecific;
import com.cyrirex.domain.master.MobilePushConfig;
import com.cyrirex.domain.master.MobileShop;
import com.cyrirex.domain.master.PlugIn;
import com.cyrirex.manager.CustomManager;
import com.cyrirex.manager.ManagerException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomManagerImpl implements CustomManager,Serializable {

	private static final String NICK = "nick";
	private static final String ID = "id";
	private static final String CAT_ID = "catId";
	private static final String ITEM_ID = "itemId";
	private static final String NAME = "name";
	private static final long serialVersionUID = -995449678911883937L;
	
	private static Log log = LogFactory.getLog(CustomManagerImpl.class);
	
	/**
	 * Null until setCustomDAO runs; nearly every method dereferences it, so an unwired instance
	 * throws NullPointerException.
	 */
	private CustomDAO customDAO;
	public void setMasterDAO(MasterDAO masterDAO) {
		this.masterDAO = masterDAO;
	}
	
	public void setCustomDAO(CustomDAO customDAO) {
		this.customDAO = customDAO;
	}

	@Override
	public String getLastSynchronizedTime(String nick, String type,String model,int start,int count) {
		log.error("queryShopHomePage 3.1.1  nick="+nick+"  type="+type+"  model"+model);
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("nick", nick);
		param.put("type", type);
		param.put("model", model);
		param.put("start", start);
		param.put("count", count);
		
		List<Date> list = customDAO.selectSynchronizedTime(param);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		log.error("queryShopHomePage 3.1.2  list size="+(list!=null?list.size():0));
		
		if(list!=null&&list.size()>0){
			log.error("queryShopHomePage 3.1.3");
			// Only element 0 is used, so which time counts as last depends on the ordering inside
			// the DAO query.
			return sdf.format(list.get(0));
		}
		
		log.error("queryShopHomePage 3.1.4");
		
		return null;
	}
	
	@Override
	public boolean isValidSeller(String nick) {
		List<MobileShop> list = masterDAO.getMobileShopByNick(nick);
		if (list != null && list.size() > 0)
			return true;
		return false;
	}

	/**
	 * Used only by isValidSeller and getShopIdByNick, which look shops up by nick.
	 */
	private MasterDAO masterDAO;
	
	@Override
	public MobileShop getMobileShopByShopPba(String shopId, String productId, String productVersion) {
		Map<String, String> map = new HashMap<String, String>();  
		map.put("shopId", shopId);

		List<MobileShop> list = customDAO.getMobileShopByShopPba(map);
		if (list != null && list.size() > 0) {
			for (MobileShop ms : list) {
				// Containment is tested on the argument, so productId "A,B" matches a shop whose
				// product id is "B". The arguments and both shop fields must be non-null, or
				// indexOf throws NullPointerException.
				if (productId.indexOf(ms.getProductId()) >= 0 && productVersion.indexOf(ms.getProductVersion()) >=0) {
					return ms;
				}
			}
		}
		return null;
	}
	
	@Override
	public void saveMobileCustomImage(String image, String modelId, String size) {
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("image", image);
		map.put("modelId", modelId);
		map.put("size", size);
		customDAO.saveMobileCustomImage(map);
	}
	
	@Override
	public void saveMobileCustomImageTmp(String image, String modelId, String size) {
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("image", image);
		map.put("modelId", modelId);
		map.put("size", size);
		customDAO.saveMobileCustomImageTmp(map);
	}
	
	@Override
	public void deleteImageByModel(String modelId) {
		customDAO.deleteImageByModel(modelId);
	}
	
	@Override
	public void deleteImageByModelTmp(String modelId) {
		customDAO.deleteImageByModelTmp(modelId);
	}

	@Override
	public PlugIn getPlugInByShopId(String shopId) throws ManagerException {

		return customDAO.getPlugInByShopId(shopId);

	}
	
	@Override
	public void insertImageTmpLikeModelId(String modelId) throws ManagerException {

		customDAO.insertImageTmpLikeModelId(modelId);
	}
	
	@Override
	public void addMobileShop(MobileShop shop) throws ManagerException {

		customDAO.addMobileShop(shop);
	}
	
	@Override
	public void updateMobileShop(MobileShop shop) throws ManagerException {

		customDAO.updateMobileShop(shop);
	}
	
	@Override
	public List<MobileShop> getAllMobileShop() throws ManagerException {

		return customDAO.getAllMobileShop();
	}

	@Override
	public MobileShop getMobileShopById(String id) throws ManagerException {

		return customDAO.getMobileShopById(id);

	}
	
	@Override
	public String getShopIdByNick(String nick) {
		List<MobileShop> list = masterDAO.getMobileShopByNick(nick);
		if (list != null && list.size() > 0)
			return list.get(0).getShopId();
		return null;
	}
	
	@Override
	public PlugIn getPlugInById(String id) throws ManagerException {

		return customDAO.getPlugInById(id);

	}

	@Override
	public MobilePushConfig getMobilePushConfigByShopId(String shopId) throws ManagerException {

		return customDAO.getMobilePushConfigByShopId(shopId);

	}

	public int insertMobileModel(MobileModel mobileModel) {
		return customDAO.insertMobileModel(mobileModel);
	}

	public void deleteMobileModel(int id) {
		customDAO.deleteMobileModel(id);
	}

	/**
	 * The name argument goes under the key "modelName", not "name".
	 */
	public List<MobileModel> getMobileModel(String sellerNick, String name, String version) {
		Map<String, String> map = new HashMap<String, String>();  
		map.put("sellerNick", sellerNick);
		map.put("modelName", name);
		map.put("version", version);
		return customDAO.getMobileModel(map);
	}
	
	@Override
	public void updateMobileModel(MobileModel mobileModel) {
		customDAO.updateMobileModel(mobileModel);
	}
	
	public void insertMobileModelSpecific(MobileModelSpecific mobileModelSpecific) {
		customDAO.insertMobileModelSpecific(mobileModelSpecific);
	}

	public void deleteMobileModelSpecific(int modelId) {
		customDAO.deleteMobileModelSpecific(modelId);
	}
	
	/**
	 * Returns the DAO list as it came back.
	 */
	public List<MobileModelSpecific> getMobileModelSpecific(int modelId) {
		List<MobileModelSpecific> list = customDAO.getMobileModelSpecific(modelId);
		for (MobileModelSpecific mms : list) {
			if ("4".equals(mms.getRedirectTarget()) && !Tf8StringUtils.isEmpty(mms.getRedirectTargetId())) {
			}
		}
		return list;
	}

	public void updateMobileModelSpecific(MobileModelSpecific mobileModelSpecific) {
		customDAO.updateMobileModelSpecific(mobileModelSpecific);
	}

	public int insertMobileModelFestival(MobileModelFestival mobileModelFestival) {
		return customDAO.insertMobileModelFestival(mobileModelFestival);
	}	

	/**
	 * Children are removed before parents: temporary images, then model specifics, then the draft
	 * models, then the festival row itself.
	 */
	public void deleteMobileModelFestival(MobileModelFestival mobileModelFestival) {
		// 先删除相关表数据
		List<MobileModel> list = getMobileModel(mobileModelFestival.getSellerNick(),""+mobileModelFestival.getId(), "draft");
		for (MobileModel mm : list) {
			List<MobileModelSpecific> mmsList = getMobileModelSpecific(mm.getId());
			for (MobileModelSpecific mms : mmsList) {
				// The temporary-image key is the three values joined as text, so model id 12,
				// model type 3 and zone 1 give "1231".
				deleteImageByModelTmp(""+mms.getModelId()+mm.getModelType()+mms.getZone());
			}
			deleteMobileModelSpecific(mm.getId());
		}
		// This object only carries filter values (seller, the festival's model name and version
		// "draft") for deleteMobileModelByVersion.
		MobileModel mobileModel = new MobileModel();
		mobileModel.setSellerNick(mobileModelFestival.getSellerNick());
		mobileModel.setModelName(mobileModelFestival.getModelName());
		mobileModel.setVersion("draft");
		deleteMobileModelByVersion(mobileModel);
		customDAO.deleteMobileModelFestival(mobileModelFestival);
	}	

	public List<MobileModelFestival> getFestivalList(String sellerNick) {
		return customDAO.getFestivalList(sellerNick);
	}

	public void deleteModelBanner(int id) {
		customDAO.deleteModelBanner(id);
	}

	public void deleteMobileModelByVersion(MobileModel mobileModel) {
		customDAO.deleteMobileModelByVersion(mobileModel);
	}	

	public List<HashMap<String, String>> getImageTmpByModelId(String modelId) {
		return customDAO.getImageTmpByModelId(modelId);
	}

	public List<MobileModelFestival> getMobileModelFestivalAll(String sellerNick) {
		return customDAO.getMobileModelFestivalAll(sellerNick);
	}

	public void updateMobileModelFestival(MobileModelFestival mobileModelFestival) {
		customDAO.updateMobileModelFestival(mobileModelFestival);
	}

	/**
	 * Returns the single image value stored for this model and size pair, as the DAO resolves it.
	 */
	public String getImageByModelAndSize(String modelId, String size) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("modelId", modelId);
		map.put("size", size);
		return customDAO.getImageByModelAndSize(map);
	}
	
	@Override
	public List<MobileShop> getMobileShopByProductId(String productId) {
		return customDAO.getMobileShopByProductId(productId);
	}		
}
