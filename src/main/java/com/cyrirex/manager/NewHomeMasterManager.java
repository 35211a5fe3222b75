/*
 * Declares the new mobile home page content: list reads of cells, cell details, hot words and
 * banners, four of which have a _NoCache variant, plus banner writes by id or group id and banner
 * queries by type.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.master.newest.MobileCell;
import com.cyrirex.domain.master.newest.MobileCellDetail;
import com.cyrirex.domain.master.newest.MobileHotword;
import com.cyrirex.domain.master.newest.MobileNewBanner;

import java.util.List;

/** Content of the new mobile home page. */
public interface NewHomeMasterManager {

	List<MobileCell> getMobileCellList();
	List<MobileCellDetail> getMobileCellDetailList();
	List<MobileHotword> getMobileHotwordList();
	List<MobileNewBanner> getMobileNewBannerList_home();
	/**
	 * focusId is a String, unlike the boxed Long ids taken by the banner write methods.
	 */
	List<MobileNewBanner> getMobileNewBannerList_focus(String focusId);
	List<MobileCell> getMobileCellList_NoCache();
	List<MobileCellDetail> getMobileCellDetailList_NoCache();
	List<MobileNewBanner> getMobileNewBannerList_NoCache();
	List<MobileHotword> getMobileHotwordList_NoCache();
	void addMobileNewBanner(MobileNewBanner obj);
	void deleteMobileNewBanner(Long id);
	void updateMobileNewBanner(MobileNewBanner obj);
	MobileNewBanner getMobileNewBannerById(Long id);
	/**
	 * Group-level delete and read take a boxed Long group id; updateMobileNewBannerByGroupId below
	 * takes the whole banner object instead.
	 */
	void deleteMobileNewBannerForGroupId(Long groupId);
	List<MobileNewBanner> getMobileNewBannerByGroupId(Long groupId);
	void updateMobileNewBannerByGroupId(MobileNewBanner obj);
	List<MobileNewBanner> queryMobileNewBannerByType(String type);
	/**
	 * Boolean counterpart of queryMobileNewBannerByType for the same type string.
	 */
	boolean existMobileNewBannerByType(String type);

}
