package com.cyrirex.domain.activity;

import java.io.Serializable;
import java.util.List;

/**
 * The New-Year fair super brand: its current headline item and a few items of its brand group.
 */
public class NianHuoSuperBrandDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ActivityPageItem superItem;
	/**
	 * Null until set; the setter keeps the given list, so the caller and this DTO share it.
	 */
	private List<ActivityPageItem> pinpaitItemList;

	public ActivityPageItem getSuperItem() {
		return superItem;
	}

	public void setSuperItem(ActivityPageItem superItem) {
		this.superItem = superItem;
	}

	public List<ActivityPageItem> getPinpaitItemList() {
		return pinpaitItemList;
	}

	public void setPinpaitItemList(List<ActivityPageItem> pinpaitItemList) {
		this.pinpaitItemList = pinpaitItemList;
	}
}
