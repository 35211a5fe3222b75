/*
 * Declares data access for mobile banner records: listing usable or all banners, fetching one by
 * id, adding, updating or deleting a single banner, and updating, deleting or listing the banners
 * that share a group id.
 */
package com.cyrirex.dao.mobile;

import com.cyrirex.domain.master.newest.MobileNewBanner;

import java.util.List;

public interface MobileBannerDAO {

	public List<MobileNewBanner> getUsableMobileNewBannerList();
		
	public List<MobileNewBanner> getAllMobileNewBannerList();
	
	public MobileNewBanner getMobileNewBannerById(Long bannerId);
	
	public void addMobileNewBanner(MobileNewBanner mnb);
	
	public void updateMobileNewBanner(MobileNewBanner mnb);
	
	public void deleteMobileNewBanner(Long id);

	public void deleteMobileNewBannerByGroupId(Long groupId);
	
	public void updateMobileNewBannerByGroupId(MobileNewBanner mnb);
	
	//添加根据groupid获取banner的接口的定义
	public List<MobileNewBanner> getMobileNewBannerByGroupId(Long groupId);
	
	public List<MobileNewBanner> queryMobileNewBannerByType(String date);
	
}
