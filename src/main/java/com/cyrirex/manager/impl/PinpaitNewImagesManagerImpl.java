/*
 * Stores and reads pinpait image records through the DAO, and serves the full image list for one
 * pinpait from an in-memory cache. The cache and its lock array are static, so every instance
 * shares them. getPinpaitNewImagesCacheDTO checks the cache first; on a miss or a stale entry it
 * takes a per-key lock, checks again, and rebuilds the entry from queryPinpaitNewImagesList via
 * generateImagesCacheDTO. The DAO must be set through its setter before any method runs.
 */
package com.cyrirex.manager.impl;

import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;
import com.cyrirex.dao.PinpaitNewImagesDAO;
import com.cyrirex.domain.pinpait.PinpaitNewImages;
import com.cyrirex.domain.pinpait.PinpaitNewImagesCacheDTO;
import com.cyrirex.domain.pinpait.PinpaitNewImagesQueryParam;
import com.cyrirex.manager.PinpaitNewImagesManager;
import com.cyrirex.utils.ConcurrentUtils;
import com.cyrirex.utils.DateUtilsForWeb;

import java.util.List;

public class PinpaitNewImagesManagerImpl implements PinpaitNewImagesManager {

    /**
     * Sixteen lock objects shared by all ids; getKeyHashLock maps an id's string to one of them,
     * so two requests for the same id rebuild one at a time while ids on other locks can proceed
     * in parallel.
     */
    private final static Object[] pinpaitImagesLockArray = ConcurrentUtils.createArray(16);

    private static ConcurrentLinkedHashMap<String, PinpaitNewImagesCacheDTO> pinpaitNewImagesCache;

    static {
        // With the library's default weigher each entry weighs 1, so the map holds at most 1024
        // pinpaits and evicts the least recently used beyond that.
        pinpaitNewImagesCache = new ConcurrentLinkedHashMap.Builder<String, PinpaitNewImagesCacheDTO>().maximumWeightedCapacity(1024).build();
    }

    private PinpaitNewImagesDAO pinpaitNewImagesDAO;

    public void setPinpaitNewImagesDAO(PinpaitNewImagesDAO pinpaitNewImagesDAO) {
        this.pinpaitNewImagesDAO = pinpaitNewImagesDAO;
    }

    @Override
    public void addPinpaitNewImages(PinpaitNewImages pinpaitNewImages) {
        pinpaitNewImagesDAO.addPinpaitNewImages(pinpaitNewImages);
    }

    @Override
    public void updatePinpaitNewImages(PinpaitNewImages PinpaitNewImages) {
        pinpaitNewImagesDAO.updatePinpaitNewImages(PinpaitNewImages);
    }

    @Override
    public PinpaitNewImages getPinpaitNewImages(long id) {
        return pinpaitNewImagesDAO.getPinpaitNewImages(id);
    }

    @Override
    public List<PinpaitNewImages> queryPinpaitNewImagesList(PinpaitNewImagesQueryParam param) {
        return pinpaitNewImagesDAO.queryPinpaitNewImagesList(param);
    }

    @Override
    public PinpaitNewImages getPinpaitNewImagesByStyleLocSty(long pinpaitId, int type, int location, Integer style) {
        return pinpaitNewImagesDAO.getPinpaitNewImagesByStyleLocSty(pinpaitId, type, location, style);
    }
    
	@Override
	public PinpaitNewImagesCacheDTO getPinpaitNewImagesCacheDTO(long pinpaitId) {
		// For example, id 42 gives the key PinpaitNewImagesCache_+42.
		String key = new StringBuilder("PinpaitNewImagesCache_+").append(pinpaitId).toString();
        PinpaitNewImagesCacheDTO data = pinpaitNewImagesCache.get(key);
        // Fast path without locking: a present entry that refreshOrMoreThanMinutes does not flag
        // at 10 minutes is returned as is.
        if (data == null || DateUtilsForWeb.refreshOrMoreThanMinutes(data.getTimeStamp(), 10)) {
            Object pptPageLock = ConcurrentUtils.getKeyHashLock(String.valueOf(pinpaitId), pinpaitImagesLockArray);
            synchronized (pptPageLock) {
                // Re-read under the lock, because another thread may have rebuilt the entry while
                // this one waited; in that case no second query runs.
                data = pinpaitNewImagesCache.get(key);
                if (data == null || DateUtilsForWeb.refreshOrMoreThanMinutes(data.getTimeStamp(), 10)) {
                    if (data != null) {
                        // Re-stamping the old entry before the rebuild lets threads in the
                        // unlocked check keep using it, instead of queuing on the lock while the
                        // query runs.
                        data.setTimeStamp(System.currentTimeMillis());
                    }
                    data = generateImagesCacheDTO(pinpaitId);
                    if (data != null) {
                        data.setTimeStamp(System.currentTimeMillis());
                        pinpaitNewImagesCache.put(key, data);
                    }
                }
            }
        }
		
		return data;
	}
	
	
	private PinpaitNewImagesCacheDTO generateImagesCacheDTO(long pinpaitId) {
		PinpaitNewImagesCacheDTO data = new PinpaitNewImagesCacheDTO();
		PinpaitNewImagesQueryParam param = new PinpaitNewImagesQueryParam();
		param.setPinpaitId(pinpaitId);
		
		data.setPinpaitNewImagesList(queryPinpaitNewImagesList(param));
		data.setTimeStamp(System.currentTimeMillis());
		return data;
	}

}
