/*
 * Holds one day of the baituan super group-buy as a serializable bean. It holds the day's page
 * group and a linked page group, a time window, display strings, two validity flags, and the day's
 * item and brand lists. It only stores what it is given: it derives neither dateString from the
 * window nor the flags from the current time.
 */
package com.cyrirex.domain.activity.db11;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One day (category) of the baituan super group-buy: its items, brands and the linked brand group.
 */
public class Db11BaituanSuperTuanCateDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long pageGroupId;
	/**
	 * This is a second page group id beside pageGroupId; as a primitive long, it reads 0 when not
	 * set.
	 */
	private long linkedPageGroupId;
	private String categoryName;
	private String code;
	private Date startTime;
	private Date endTime;
	/**
	 * This is kept as given, separate from startTime and endTime, and nothing here keeps the three
	 * in step.
	 */
	private String dateString;
	/**
	 * The getters are named getIsValidCate and getIsValidToday, not isValidCate, so JavaBeans
	 * tools see the properties as isValidCate and isValidToday.
	 */
	private boolean isValidCate;
	private boolean isValidToday;
	/**
	 * Both lists are null until set.
	 */
	private List<Db11BaituanSuperTuanItemDTO> itemDTOList;
	private List<Db11BaituanSuperTuanPinpaitDTO> pinpaitDTOList;

	public long getPageGroupId() {
		return pageGroupId;
	}

	public void setPageGroupId(long pageGroupId) {
		this.pageGroupId = pageGroupId;
	}

	public long getLinkedPageGroupId() {
		return linkedPageGroupId;
	}

	public void setLinkedPageGroupId(long linkedPageGroupId) {
		this.linkedPageGroupId = linkedPageGroupId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public boolean getIsValidCate() {
		return isValidCate;
	}

	public void setIsValidCate(boolean isValidCate) {
		this.isValidCate = isValidCate;
	}

	public boolean getIsValidToday() {
		return isValidToday;
	}

	public void setIsValidToday(boolean isValidToday) {
		this.isValidToday = isValidToday;
	}

	public List<Db11BaituanSuperTuanItemDTO> getItemDTOList() {
		return itemDTOList;
	}

	public void setItemDTOList(List<Db11BaituanSuperTuanItemDTO> itemDTOList) {
		this.itemDTOList = itemDTOList;
	}

	public List<Db11BaituanSuperTuanPinpaitDTO> getPinpaitDTOList() {
		return pinpaitDTOList;
	}

	public void setPinpaitDTOList(List<Db11BaituanSuperTuanPinpaitDTO> pinpaitDTOList) {
		this.pinpaitDTOList = pinpaitDTOList;
	}
}
