/*
 * Serves mobile home page data: cells with their details, hot words and banners. Reads mostly go
 * through the DAO cache methods, alongside pass-through banner maintenance calls.
 * getMobileCellList attaches to each cell the details whose cellId matches it. The home banner
 * getter reloads the usable banners with CacheContext.refreshFlag set when any banner ended more
 * than 5 seconds ago. queryMobileNewBannerByType and existMobileNewBannerByType carry @CacheData
 * with interval 600, and the exist check calls the type query.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.dao.NewHomeMasterDao;
import com.cyrirex.dao.mobile.MobileBannerDAO;
import com.cyrirex.domain.master.newest.MobileCell;
import com.cyrirex.domain.master.newest.MobileCellDetail;
import com.cyrirex.domain.master.newest.MobileHotword;
import com.cyrirex.domain.master.newest.MobileNewBanner;
import com.cyrirex.manager.NewHomeMasterManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewHomeMasterManagerImpl implements NewHomeMasterManager {

	private NewHomeMasterDao newHomeMasterDao;
	private MobileBannerDAO mobileBannerDAO;

	public void setNewHomeMasterDao(NewHomeMasterDao newHomeMasterDao) {
		this.newHomeMasterDao = newHomeMasterDao;
	}

	public void setMobileBannerDAO(MobileBannerDAO mobileBannerDAO) {
		this.mobileBannerDAO = mobileBannerDAO;
	}
	
	public List<MobileCell> getMobileCellList() {
		List<MobileCell> mobileCellList = newHomeMasterDao
				.getMobileCellListFromCache();
		List<MobileCellDetail> mobileCellDetailList = newHomeMasterDao
				.getMobileCellDetailListFromCache();
		// Cells are changed in place, and every detail is scanned for every cell, so c cells and d
		// details cost c×d comparisons.
		for (int i = 0; i < mobileCellList.size(); i++) {
			MobileCell mobileCell = mobileCellList.get(i);
			invoke(mobileCell, mobileCellDetailList);
		}
		
		return mobileCellList;
	}
	
	// 将属于该cell的明细挂到cell上
	private void invoke(MobileCell mobileCell, List<MobileCellDetail> mobileCellDetailList) {
		Long cellId = mobileCell.getId();
		List<MobileCellDetail> cellList = new ArrayList<MobileCellDetail>();
		for (int i = 0; i < mobileCellDetailList.size(); i++) {
			MobileCellDetail detail = mobileCellDetailList.get(i);
			// Ids are compared by longValue, so two distinct Long objects with the same value
			// still match.
			if (detail.getCellId().longValue() == cellId.longValue()) {
				cellList.add(detail);
			}
		}
		mobileCell.setMobileCellDetailList(cellList);
	}

	public List<MobileCellDetail> getMobileCellDetailList() {
		return newHomeMasterDao.getMobileCellDetailListFromCache();
	}

	public List<MobileHotword> getMobileHotwordList() {
		return newHomeMasterDao.getMobileHotwordListFromCache();
	}

	public List<MobileNewBanner> getMobileNewBannerList_home() {
		List<MobileNewBanner> sourceList = mobileBannerDAO.getUsableMobileNewBannerList();
		 
		long currentMills = System.currentTimeMillis();
		boolean needRefresh = false;
		
		//判断是否需要刷新缓存
		Iterator iterator = sourceList.iterator();
		while(iterator.hasNext()) {
			MobileNewBanner b = (MobileNewBanner)iterator.next();
			// A banner that ended 6 seconds ago (6000 > 5000) triggers a reload; one that ended 3
			// seconds ago does not. Banners whose end time is still in the future give a negative
			// difference and never trigger it.
			if ((currentMills - b.getEndTime().getTime()) > 5000) {
				needRefresh = true;
			}
		}
		
		//刷新缓存
		if (needRefresh) {
			try {
				// The flag is on only around the second read, so only that read sees it.
				CacheContext.refreshFlag.set(true);
				sourceList = mobileBannerDAO.getUsableMobileNewBannerList();
			} catch (Exception e) {
				// On failure the list read before is kept. The flag is reset on this thread
				// whether the reload succeeds or fails.
			} finally {
				CacheContext.refreshFlag.set(false);
			}
		}
		

		List<MobileNewBanner> targetList = new ArrayList<MobileNewBanner>();
		if (sourceList == null || sourceList.isEmpty()) {
			return targetList;
		}

		for (int i = 0; i < sourceList.size(); i++) {
			MobileNewBanner obj = (MobileNewBanner) sourceList.get(i);
			// Only banners whose type is exactly "home" are kept; the match is case-sensitive.
			if ("home".equals(obj.getType())) {
				targetList.add(obj);
			}
		}
		return targetList;
	}

	public List<MobileNewBanner> getMobileNewBannerList_focus(String focusId)
			 {
		// Unlike the home getter, this makes no staleness check. The type match is case-sensitive,
		// unlike queryMobileNewBannerByType.
		List<MobileNewBanner> sourceList = mobileBannerDAO.getUsableMobileNewBannerList();
		
		List<MobileNewBanner> targetList = new ArrayList<MobileNewBanner>();
		if (sourceList == null || sourceList.isEmpty()) {
			return targetList;
		}

		for (int i = 0; i < sourceList.size(); i++) {
			MobileNewBanner obj = (MobileNewBanner) sourceList.get(i);
			if (focusId.equals(obj.getType())) {
				targetList.add(obj);
			}
		}
		return targetList;
	}

	/**
	 * The _NoCache methods call the DAO methods without FromCache. The banner variant returns all
	 * banners, not only usable ones.
	 */
	public List<MobileCell> getMobileCellList_NoCache() {
		return newHomeMasterDao.getMobileCellList();
	}

	public List<MobileCellDetail> getMobileCellDetailList_NoCache() {
		return newHomeMasterDao.getMobileCellDetailList();
	}

	public List<MobileNewBanner> getMobileNewBannerList_NoCache() {
		return mobileBannerDAO.getAllMobileNewBannerList();
	}

	public List<MobileHotword> getMobileHotwordList_NoCache() {
		return newHomeMasterDao.getMobileHotwordList();
	}

	public void addMobileNewBanner(MobileNewBanner obj) {
		mobileBannerDAO.addMobileNewBanner(obj);
	}

	public void deleteMobileNewBanner(Long id) {
		mobileBannerDAO.deleteMobileNewBanner(id);
	}

	public void updateMobileNewBanner(MobileNewBanner obj) {
		mobileBannerDAO.updateMobileNewBanner(obj);
	}

	public MobileNewBanner getMobileNewBannerById(Long id) {
		return mobileBannerDAO.getMobileNewBannerById(id);
	}

	public void deleteMobileNewBannerForGroupId(Long groupId) {
		mobileBannerDAO.deleteMobileNewBannerByGroupId(groupId);
	}

	public List<MobileNewBanner> getMobileNewBannerByGroupId(Long groupId) {
		return mobileBannerDAO.getMobileNewBannerByGroupId(groupId);
	}

	public void updateMobileNewBannerByGroupId(MobileNewBanner obj) {
		mobileBannerDAO.updateMobileNewBannerByGroupId(obj);
	}

	@CacheData(interval = 10 * 60)
	public List<MobileNewBanner> queryMobileNewBannerByType(String type) {
		List<MobileNewBanner> sourceList = mobileBannerDAO.getUsableMobileNewBannerList();
		List<MobileNewBanner> targetList = new ArrayList<MobileNewBanner>();
		if(sourceList == null || sourceList.isEmpty()) {
			return targetList;
		}
		
		for (MobileNewBanner banner : sourceList) {
			// The match ignores case, so type "HOME" also returns banners of type "home".
			if(banner.getType().equalsIgnoreCase(type))
				targetList.add(banner);
		}
		return targetList;
	}

	@CacheData(interval = 10 * 60)
	public boolean existMobileNewBannerByType(String type) {
		// True when at least one usable banner has the given type, ignoring case.
		if (queryMobileNewBannerByType(type).size() > 0) 
			return true;
		
		return false;
		
	}

}
