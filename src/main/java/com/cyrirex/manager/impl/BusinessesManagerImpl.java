/*
 * Manages merchant records through BusinessesDAO. On add and update it consults
 * ICCoreSellerInfoManager: it copies seller details from that manager and asks it to send a spider
 * request for the seller nick. isTmallSeller keeps a static per-nick cache shared by every
 * instance. Each entry is recomputed after 60 minutes, and the whole map is replaced every 240
 * minutes. The two condition queries wrap failures as DB_ERROR, while add and update let
 * exceptions through.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.BusinessesDAO;
import com.cyrirex.domain.Businesses;
import com.cyrirex.domain.CacheObject;
import com.cyrirex.item.domain.product.ProductSellerInfo;
import com.cyrirex.item.manager.product.ICCoreSellerInfoManager;
import com.cyrirex.manager.BusinessesManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

public class BusinessesManagerImpl implements BusinessesManager {
    private static final Log logger = LogFactory.getLog(BusinessesManagerImpl.class);
    private BusinessesDAO businessesDAO;
    private ICCoreSellerInfoManager iCCoreSellerInfoManager;

    public void setiCCoreSellerInfoManager(ICCoreSellerInfoManager iCCoreSellerInfoManager) {
        this.iCCoreSellerInfoManager = iCCoreSellerInfoManager;
    }

    public void setBusinessesDAO(BusinessesDAO businessesDAO) {
        this.businessesDAO = businessesDAO;
    }

    public List<Businesses> getBusinessesByCondition(Map<String, Object> map) throws ManagerException {
    	try {
    		return businessesDAO.getBusinessesByCondition(map);
    	} catch (Exception e) {
    		throw new ManagerException(ErrorCode.DB_ERROR, e);
    	}
        
    }

    public int countBusinessesByCondition(Map<String, Object> map) throws ManagerException {
    	try {
    		return businessesDAO.countBusinessesByCondition(map);
    	} catch (Exception e) {
    		throw new ManagerException(ErrorCode.DB_ERROR, e);
    	}
    }

    /**
     * When the nick is non-blank, the seller id, seller type value and credit grade are copied
     * from the core seller info if one exists. The spider request is sent whether or not seller
     * info was found. The insert runs in every case and returns the DAO's id.
     */
    public Long addBusinesses(Businesses business) throws Exception {
    	if(business != null && !Tf8StringUtils.isBlank(business.getSellerNick())) {
    		ProductSellerInfo productSellerInfo = iCCoreSellerInfoManager.getSellerInfoBySellerName(business.getSellerNick());
    		if(productSellerInfo != null) {
    			business.setSellerInfoId(productSellerInfo.getSellerId());
    			business.setShopType(productSellerInfo.getSellerType().getValue());
    			business.setShopLevel(productSellerInfo.getCreditGrade());
    		}
    		iCCoreSellerInfoManager.sendSpiderRequestToGetSellerInfo(business.getSellerNick());
    	}
        return businessesDAO.addBusinesses(business);
    }

    /**
     * The spider request is sent before the update is written.
     */
    public void updateBusinesses(Businesses business) throws Exception {
    	if(business != null && !Tf8StringUtils.isBlank(business.getSellerNick())) {
    		iCCoreSellerInfoManager.sendSpiderRequestToGetSellerInfo(business.getSellerNick());
    	}
        businessesDAO.updateBusinesses(business);
    }
    
	/**
	 * Returns true when the DAO finds no record for this nick and businessId pair. How businessId
	 * narrows the match is decided by the DAO query.
	 */
	@Override
	public boolean checkSellerNick(String sellerNick, String businessId)
			throws ManagerException {
		Map<String, Object> map = new HashMap<String, Object>(4);
		map.put("sellerNick", sellerNick);
		map.put("businessId", businessId);
		List<Businesses> list = businessesDAO.getBusinessesBySellerNick(map);
		return CollectionUtils.isEmpty(list);
	}
	
	@Override
	public List<Businesses> getBusinessesBySellerNick(String sellerNick) {
		Map<String, Object> map = new HashMap<String, Object>(2);
		map.put("sellerNick", sellerNick);
		return businessesDAO.getBusinessesBySellerNick(map);
	}

	@Override
	public List<Businesses> getSellerInfoListByCondition(
			Map<String, Object> paramMap) throws ManagerException {
		return businessesDAO.getBusinessesByCondition(paramMap);
	}

    /**
     * Static, so the cache and its reset timestamp are shared by every instance in the process.
     */
    private static Map<String, CacheObject<Boolean>> cacheSellerMap = new ConcurrentHashMap<String, CacheObject<Boolean>>();
    private static long cacheSellerMapUpdatTime = System.currentTimeMillis();

    /**
     * Consulted only when no merchant record exists for the nick.
     */
    private static final String[] TMALL_NICK_SUFFIX = new String[]{
        "旗舰店", "专营店", "专卖店", "专营", "专卖", "旗舰"
    };

    /**
     * A stored record wins, and the first record's isTmallShop is used. With no record, a nick
     * ending in any listed suffix counts as Tmall and any other nick does not. Blank nicks return
     * false without touching the cache.
     */
    public boolean isTmallSeller(String sellerNick) {
        if (Tf8StringUtils.isBlank(sellerNick)) {
            return false;
        }
        try {
            CacheObject<Boolean> cacheSeller = cacheSellerMap.get(sellerNick);
            if (cacheSeller == null || Tf8DateUtils.moreThanMinutes(cacheSeller.getTimestamp(), 60)) {
                List<Businesses> list = this.getBusinessesBySellerNick(sellerNick);
                Boolean isTmall = Boolean.FALSE;
                if (CollectionUtils.isEmpty(list)) {
                    for (String suffix : TMALL_NICK_SUFFIX) {
                        if (sellerNick.endsWith(suffix)) {
                            isTmall = true;
                            break;
                        }
                    }
                } else {
                    isTmall = list.get(0).isTmallShop();
                }
                cacheSeller = new CacheObject<Boolean>(isTmall);
                cacheSellerMap.put(sellerNick, cacheSeller);
            }
            // The full reset is checked after the lookup, so the value just computed is still
            // returned even when the map is discarded.
            if(Tf8DateUtils.moreThanMinutes(cacheSellerMapUpdatTime, 240)) {
            	cacheSellerMapUpdatTime = System.currentTimeMillis();
            	cacheSellerMap = new ConcurrentHashMap<String, CacheObject<Boolean>>();
            }
            return cacheSeller.getCache();
        } catch (Exception ex) {
            logger.error("isTmallSeller error: ", ex);
            return false;
        }
    }

    @Override
    public Businesses getBusinessesById(long id) {
        return businessesDAO.selectBusinessById(id);
    }

    /**
     * Cached with interval 600 and answered wholly by the DAO.
     */
    @CacheData(interval=600)
    @Override
    public boolean isKASeller(String sellerNick) {
        return this.businessesDAO.checkIfKASeller(sellerNick);
    }

    /**
     * Null businesses and ids of zero or less are skipped silently.
     */
    @Override
    public void updateFatiguePeriod(Businesses business) {
        if (business != null && business.getId() > 0) {
            businessesDAO.updateFatiguePeriod(business);
        }
    }
}
