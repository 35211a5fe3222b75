/*
 * Collects every list the Double-11 baituan page shows into one serializable bean, stamped with a
 * millisecond timestamp. The super group-buy part holds its days, items and brands, plus the id of
 * its sub-activity. The baituan part holds today's recommended items, the hot items and the
 * selected-item categories. Nothing here fills or cross-links the lists; each setter stores the
 * reference it is given.
 */
package com.cyrirex.domain.activity.db11;

import java.io.Serializable;
import java.util.List;

/**
 * Everything the Double-11 baituan page shows, with the time it was built (epoch ms).
 */
public class Db11BaituanPageDataDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reads 0 until set; being epoch milliseconds, it compares directly with
	 * System.currentTimeMillis().
	 */
	private long timeStamp;
	private long superTuanSubActivityId;
	/**
	 * Every list field is null until set; none starts as an empty list.
	 */
	private List<Db11BaituanSuperTuanCateDTO> superTuanCateDTOs;
	private List<Db11BaituanSuperTuanItemDTO> superTuanItemList;
	private List<Db11BaituanSuperTuanPinpaitDTO> superTuanPinpaitList;
	/**
	 * These two lists hold Db11SubBaituanItem, so each element carries its parsed rebate tiers,
	 * unlike the super group-buy DTO lists above.
	 */
	private List<Db11SubBaituanItem> baituanRecommendTodayList;
	private List<Db11SubBaituanItem> baituanHotItems;
	private List<Db11BaituanSuperItemCateDTO> baituanSuperItemCateDTOs;

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public long getSuperTuanSubActivityId() {
		return superTuanSubActivityId;
	}

	public void setSuperTuanSubActivityId(long superTuanSubActivityId) {
		this.superTuanSubActivityId = superTuanSubActivityId;
	}

	public List<Db11BaituanSuperTuanCateDTO> getSuperTuanCateDTOs() {
		return superTuanCateDTOs;
	}

	public void setSuperTuanCateDTOs(List<Db11BaituanSuperTuanCateDTO> superTuanCateDTOs) {
		this.superTuanCateDTOs = superTuanCateDTOs;
	}

	public List<Db11BaituanSuperTuanItemDTO> getSuperTuanItemList() {
		return superTuanItemList;
	}

	public void setSuperTuanItemList(List<Db11BaituanSuperTuanItemDTO> superTuanItemList) {
		this.superTuanItemList = superTuanItemList;
	}

	public List<Db11BaituanSuperTuanPinpaitDTO> getSuperTuanPinpaitList() {
		return superTuanPinpaitList;
	}

	public void setSuperTuanPinpaitList(List<Db11BaituanSuperTuanPinpaitDTO> superTuanPinpaitList) {
		this.superTuanPinpaitList = superTuanPinpaitList;
	}

	public List<Db11SubBaituanItem> getBaituanRecommendTodayList() {
		return baituanRecommendTodayList;
	}

	public void setBaituanRecommendTodayList(List<Db11SubBaituanItem> baituanRecommendTodayList) {
		this.baituanRecommendTodayList = baituanRecommendTodayList;
	}

	public List<Db11SubBaituanItem> getBaituanHotItems() {
		return baituanHotItems;
	}

	public void setBaituanHotItems(List<Db11SubBaituanItem> baituanHotItems) {
		this.baituanHotItems = baituanHotItems;
	}

	public List<Db11BaituanSuperItemCateDTO> getBaituanSuperItemCateDTOs() {
		return baituanSuperItemCateDTOs;
	}

	public void setBaituanSuperItemCateDTOs(List<Db11BaituanSuperItemCateDTO> baituanSuperItemCateDTOs) {
		this.baituanSuperItemCateDTOs = baituanSuperItemCateDTOs;
	}
}
