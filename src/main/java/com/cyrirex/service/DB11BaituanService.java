/*
 * Declares the data and participation calls behind the Double-11 baituan page. Most lookups are
 * keyed by a sub-activity id, and one is narrowed further by a group id. Caching, null results and
 * errors depend on the implementing class.
 */
package com.cyrirex.service;

import com.cyrirex.domain.activity.db11.Db11BaituanPageDataDTO;
import com.cyrirex.domain.activity.db11.Db11BaituanSuperItemCateDTO;
import com.cyrirex.domain.activity.db11.Db11BaituanSuperTuanCateDTO;
import com.cyrirex.domain.activity.db11.Db11SubBaituanItem;

import java.util.List;

/** Data of the Double-11 baituan activity page. */
public interface DB11BaituanService {

	Db11BaituanPageDataDTO getDb11BaituanPageDataDTOFromCache();
	List<Db11BaituanSuperTuanCateDTO> getSuperTuanCateDTOsByCache(long subActId);
	Db11BaituanSuperTuanCateDTO getBaituanSuperTuanCateDTOFromCache(long subActId, long groupId);
	List<Db11BaituanSuperTuanCateDTO> getSuperTuanHander(long subActId);
	List<Db11SubBaituanItem> getRecommendToday();
	List<Db11SubBaituanItem> getAllBaituanItem();
	List<Db11BaituanSuperItemCateDTO> getBaituanCategory(long subActId);
	List<Db11SubBaituanItem> getBaituanHotItem(long subActId);
	/**
	 * The only call taking a user id, with a page item id. It returns a list of items rather than
	 * a status.
	 */
	List<Db11SubBaituanItem> participateBaituan(long userId, long pageItemId);

}
