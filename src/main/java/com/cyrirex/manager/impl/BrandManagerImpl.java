/*
 * Service layer over BrandDAO for brand headers, brand bodies and their details, the newer
 * brand-body rows, and advertising categories and shops. Most methods pass straight to the DAO.
 * Three methods build richer results: getAllBrandBody attaches detail rows and Items from
 * ItemManager, getAllBrandBodyNew attaches Items, and getAllBrandAdvCat attaches shop lists. Those
 * three and getAllBrandHeader carry @CacheData, and their NoCache counterparts call the DAO
 * directly. The three setters must be called before any method that uses the matching
 * collaborator.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BrandDAO;
import com.cyrirex.domain.BrandAdvCat;
import com.cyrirex.domain.BrandAdvShop;
import com.cyrirex.domain.BrandBody;
import com.cyrirex.domain.BrandBodyDetail;
import com.cyrirex.domain.BrandBodyNew;
import com.cyrirex.domain.BrandHeader;
import com.cyrirex.domain.Item;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.manager.BrandManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.ManagerException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BrandManagerImpl implements BrandManager {
	
	private static final Log log = LogFactory.getLog(BrandManagerImpl.class);
	
	private BrandDAO brandDAO;
	private ItemManager itemManager;
	
	/**
	 * Used only by getBrandBodyNewById to read the current common rate.
	 */
	private ICTf8RateConfigManager iCTf8RateConfigManager;
	
	
    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public void setiCTf8RateConfigManager(
            ICTf8RateConfigManager iCTf8RateConfigManager) {
        this.iCTf8RateConfigManager = iCTf8RateConfigManager;
    }
    
	/**
	 * setter for Spring
	 * @param brandDAO
	 */
	public void setBrandDAO(BrandDAO brandDAO) {
		this.brandDAO = brandDAO;
	}

	/**
	 * Marked for caching with interval 1200. getAllBrandHeaderNoCache runs the same DAO query
	 * without the annotation. A DAO failure is logged and rethrown as a DB_ERROR ManagerException.
	 */
	@Override
	@CacheData(interval=1200)
	public List<BrandHeader> getAllBrandHeader() throws ManagerException {
		try {
			return this.brandDAO.getAllBrandHeader();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<BrandHeader> getAllBrandHeaderNoCache() throws ManagerException {
		try {
			return this.brandDAO.getAllBrandHeader();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	@Override
	public void addBrandHeader(BrandHeader b) throws ManagerException {
		try {
			this.brandDAO.addBrandHeader(b);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Costs one query for the bodies, one per body for its details, and one item lookup per
	 * detail. A null or empty body list is returned unchanged. A failure in any step, including an
	 * item lookup, is logged and becomes DB_ERROR.
	 */
	@CacheData(interval=1200)
	@Override
	public List<BrandBody> getAllBrandBody() throws ManagerException {
		try {
			List<BrandBody> brandBodyList = this.brandDAO.getAllBrandBody();
			if(brandBodyList != null && brandBodyList.size() > 0) {
				for(BrandBody bb : brandBodyList) {
					//填充对应的brandBodyDetailList对象
					List<BrandBodyDetail> bbDetailList = this.brandDAO.getBrandBodyDetailByBrandId(bb.getId());
					//填充对应的item对象
					if(bbDetailList != null && bbDetailList.size() > 0) {
						for(BrandBodyDetail bbd : bbDetailList) {
							// A detail whose item is not found keeps whatever item it already had.
							Item item = this.itemManager.getTaobaoItemByIId2(bbd.getItemId());
							if(item != null) {
								bbd.setItem(item);
							}
						}
					}
					// Set even when the DAO returned null or an empty list, so callers must handle
					// a null detail list.
					bb.setBrandBodyDetailList(bbDetailList);
				}
				return brandBodyList;
			} else {
				return brandBodyList;
			}
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	@Override
	public long addBrandBody(BrandBody brandBody) throws ManagerException {
		try{
			return this.brandDAO.addBrandBody(brandBody);
		}catch(Exception e){
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public List<BrandBodyDetail> getBrandBodyDetailByBrandId(Long brandId)
			throws ManagerException {
		try {
			return this.brandDAO.getBrandBodyDetailByBrandId(brandId);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public void addBrandBodyDetail(BrandBodyDetail brandBodyDetail)
			throws ManagerException {
		try{
			this.brandDAO.addBrandBodyDetail(brandBodyDetail);
		}catch(Exception e){
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Loads the whole item-to-rate map on every call and looks up itemId, so an item with no entry
	 * yields null. A null map raises an exception, which is wrapped as DB_ERROR.
	 */
	@Override
	public BrandBodyDetail getBrandRateByItemId(Long itemId) throws ManagerException {
		try{
			Map<Long, BrandBodyDetail> map = this.brandDAO.getAllBrandRate();
			return map.get(itemId);
		}catch(Exception e){
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * From here through updateBrandBodyDetailById the calls are not wrapped, so DAO exceptions
	 * reach the caller unchanged and are not logged here.
	 */
	@Override
	public void updateBrandHeaderEndTime(BrandHeader brand)
			throws ManagerException {
		this.brandDAO.updateBrandHeaderEndTime(brand);
	}

	@Override
	public List<BrandHeader> getBrandHeaderByEndTimeAndIdx(int idx)
			throws ManagerException {
		return this.brandDAO.getBrandHeaderByEndTimeAndIdx(idx);
	}

	@Override
	public void setBrandHeaderStatusNO(long id) throws ManagerException {
		this.brandDAO.setBrandHeaderStatusNO(id);
	}

	@Override
	public void updateBrandHeader(BrandHeader brand) throws ManagerException {
		this.brandDAO.updateBrandHeader(brand);	
	}

	/**
	 * Unlike getAllBrandBody, the bodies returned here have no detail lists or Items attached.
	 */
	@Override
	public List<BrandBody> getAllBrandBodyNoCache() throws ManagerException {
		return this.brandDAO.getAllBrandBody();
	}

	@Override
	public BrandBody getBrandBodyById(Long id) throws ManagerException {
		return this.brandDAO.getBrandBodyById(id);
	}

	@Override
	public void delBrandBodyById(Long id) throws ManagerException {
		this.brandDAO.delBrandBodyById(id);
	}

	@Override
	public void updateBrandBodyById(BrandBody brand) throws ManagerException {
		this.brandDAO.updateBrandBodyById(brand);
	}

	@Override
	public void updateBrandBodyDetailById(BrandBodyDetail brand)
			throws ManagerException {
		this.brandDAO.updateBrandBodyDetailById(brand);
	}
	
	/**
	 * Each row gets the Item found for its itemId, and rows with no match are left as they are.
	 * There is no try/catch here, so lookup or DAO failures propagate as thrown.
	 */
	@CacheData(interval=1200)
    public List<BrandBodyNew> getAllBrandBodyNew() throws ManagerException {
        List<BrandBodyNew> list = this.brandDAO.getAllBrandBodyNew();
        for (BrandBodyNew brand : list) {
            Item item = this.itemManager.getTaobaoItemByIId2(brand.getItemId());
            if (item != null) {
                brand.setItem(item);
            }
        }
        return list;
    }
    
    public void addBrandBodyNew(BrandBodyNew brand) throws ManagerException {
        this.brandDAO.addBrandBodyNew(brand);
    }

    public List<BrandBodyNew> getAllBrandBodyNewNoCache() throws ManagerException {
        return this.brandDAO.getAllBrandBodyNew();
    }

    /**
     * Builds a placeholder Item whose only field set is fanliRate, the current common rate divided
     * by 10000. For example, a rate of 350 becomes 0.035. The rate is read before the brand row is
     * loaded.
     */
    public BrandBodyNew getBrandBodyNewById(Long id) throws ManagerException {
        Item item = new Item();
        item.setFanliRate(this.iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue()/10000f);
        BrandBodyNew brand = this.brandDAO.getBrandBodyNewById(id);
        brand.setItem(item);
        return brand;
    }

    /**
     * The removal is carried out through the DAO's update-by-id call. The row is not deleted here,
     * and what the update changes is set in that DAO statement.
     */
    public void delBrandBodyNewById(Long id) throws ManagerException {
        this.brandDAO.updateBrandBodyNewById(id);
    }

    public void saveBrandBodyNewById(BrandBodyNew brand) throws ManagerException {
        this.brandDAO.saveBrandBodyNewById(brand);
    }

	/**
	 * The advertising category and shop methods pass the raw HashMap to the DAO, whose mapping
	 * defines the keys. They wrap any failure as DB_ERROR without logging it.
	 */
	@Override
	public Long addBrandAdvCat(HashMap map) throws ManagerException {
		try {
			return this.brandDAO.addBrandAdvCat(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR,e);
		}
	}

	@Override
	public void updateBrandAdvCat(HashMap map) throws ManagerException {
		try {
			this.brandDAO.updateBrandAdvCat(map);
		}catch(Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR,e);
		}
		
	}

	@Override
	public List<BrandAdvCat> getBrandAdvCatByCondition(HashMap map)
			throws ManagerException {
		try {
			return this.brandDAO.getBrandAdvCatByCondition(map);
		}catch(Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR,e);
		}
	}

	@Override
	public int countBrandAdvCatByCondition(HashMap map) throws ManagerException {
		try {
			return this.brandDAO.countBrandAdvCatByCondition(map);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR,e);
		}
	}

	@Override
	public Long addBrandAdvShop(HashMap map) throws ManagerException {
		try {
			return this.brandDAO.addBrandAdvShop(map);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR,e);
		}
	}

	@Override
	public void updateBrandAdvShop(HashMap map) throws ManagerException {
		try {
			this.brandDAO.updateBrandAdvShop(map);
		}catch(Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR,e);
		}
		
	}

	@Override
	public List<BrandAdvShop> getBrandAdvShopByCondition(HashMap map)
			throws ManagerException {
		try {
			return this.brandDAO.getBrandAdvShopByCondition(map);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR,e);
		}
	}

	@Override
	public int countBrandAdvShopByCondition(HashMap map)
			throws ManagerException {
		try {
			return this.brandDAO.countBrandAdvShopByCondition(map);
		}catch(Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR,e);
		}
	}

	@CacheData
	@Override
	public List<BrandAdvCat> getAllBrandAdvCat() {
		List<BrandAdvCat> brandAdvCatList = this.brandDAO.getAllBrandAdvCat();
		if(brandAdvCatList != null && brandAdvCatList.size() > 0) {
			for(BrandAdvCat advCat : brandAdvCatList) {
				List<BrandAdvShop> brandAdvShopList = this.brandDAO.getBrandAdvShopByCatName(advCat.getCategoryName());
				advCat.setBrandAdvShopList(brandAdvShopList);
			}
			return brandAdvCatList;
		} else {
			return brandAdvCatList;
		}
	}

	@Override
	public List<BrandAdvShop> getBrandAdvShopByCatName(String categoryName) {
		return this.brandDAO.getBrandAdvShopByCatName(categoryName);
	}
}
