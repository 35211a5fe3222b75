/*
 * Holds one category of baituan selected items as a serializable bean. It names the page group the
 * category comes from and lists its items.
 */
package com.cyrirex.domain.activity.db11;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the baituan selected items and its items.
 */
public class Db11BaituanSuperItemCateDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long pageGroupId;
	private String groupName;
	/**
	 * This is null until set; the items are Db11SubBaituanItem, so each one carries its own parsed
	 * rebate tiers.
	 */
	private List<Db11SubBaituanItem> db11SubBaituanItems;

	public long getPageGroupId() {
		return pageGroupId;
	}

	public void setPageGroupId(long pageGroupId) {
		this.pageGroupId = pageGroupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<Db11SubBaituanItem> getDb11SubBaituanItems() {
		return db11SubBaituanItems;
	}

	public void setDb11SubBaituanItems(List<Db11SubBaituanItem> db11SubBaituanItems) {
		this.db11SubBaituanItems = db11SubBaituanItems;
	}
}
