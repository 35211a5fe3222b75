package com.cyrirex.dao;

import com.cyrirex.domain.mall.MallBanner;

import java.util.List;

public interface MallAdminDAO {
	/*************************************************************************************************
	 * 保存Banner
	 ************************************************************************************************/
	/**
	 * 增加广告
	 * @param mallBanner
	 * @return
	 */
	public Long addMallBanner(MallBanner mallBanner);
	
	/**
	 * 修改广告
	 * @param mallBanner
	 * @return
	 */
	public Integer updateMallBanner(MallBanner mallBanner);
	
	/**
	 * 取广告列表
	 * @param position
	 * @param isDeleted
	 * @param offset
	 * @param pageSize
	 * @return
	 */
	public List<MallBanner> getMallBannerListByPosition(String position, boolean isDeleted, int offset, int pageSize);

	/**
	 * 取广告列表的总数
	 * @param position
	 * @param isDeleted
	 * @return
	 */
	public int countMallBannerByPosition(String position, boolean isDeleted);

}
