/*
 * Serializable record of a new user's privilege. It holds the user, an item source code, the
 * covered item ids packed into one string, the end time, and the trade id once one is set.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A new user's rebate privilege: the items it covers, until when, and the trade that used it.
 */
public class NewUserPrivilegeRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * itemSource is an Integer code that stays null when unset. Its values are not defined here.
	 */
	private Integer itemSource;
	/**
	 * itemIdList holds every covered item id in a single String. This bean neither parses nor
	 * checks it and defines no separator.
	 */
	private String itemIdList;
	private Date endTime;
	/**
	 * tradeId stays null until a trade id is set.
	 */
	private Long tradeId;

	public String getItemIdList() {
		return itemIdList;
	}

	public void setItemIdList(String itemIdList) {
		this.itemIdList = itemIdList;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getItemSource() {
		return itemSource;
	}

	public void setItemSource(Integer itemSource) {
		this.itemSource = itemSource;
	}
}
