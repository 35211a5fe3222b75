/*
 * Declares mall banners in the back office: add and update, paged lists by position with a history
 * flag and a matching count, and a list form for caching that takes only a position and page size.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.mall.MallBanner;

import java.util.List;

/** Mall banners in the back office. */
public interface MallAdminManager {

	Long addMallBanner(MallBanner mallBanner);
	Integer updateMallBanner(MallBanner mallBanner);
	List<MallBanner> getMallBannerListByPosition(String position, boolean showHistory, int pageNo,
			int pageSize);
	int countMallBannerByPosition(String position, boolean showHistory);
	List<MallBanner> getMallBannerListByPosition_ForCache(String position, int pageSize);

}
