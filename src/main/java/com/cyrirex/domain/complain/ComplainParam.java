/*
 * Serializable filter bean for the complaint list, where each field is an optional criterion.
 * toMap turns the fields that are set into a keyed map for the query statements, and startTime and
 * endTime bound a time range.
 */
package com.cyrirex.domain.complain;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Filters of the back-office complaint list.
 */
public class ComplainParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long tradeId;
	private Long itemId;
	private String complainType;
	private String complainStatus;
	private String operator;
	private Date startTime;
	private Date endTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getComplainType() {
		return complainType;
	}

	public void setComplainType(String complainType) {
		this.complainType = complainType;
	}

	public String getComplainStatus() {
		return complainStatus;
	}

	public void setComplainStatus(String complainStatus) {
		this.complainStatus = complainStatus;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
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

	/**
	 * The filters that are set, by property name, for the complaint list statements; unset
	 * filters are left out.
	 */
	public Map<String, Object> toMap() {
		// A new HashMap is built on each call, so a caller may add paging or other keys without
		// touching this object. With no filter set, the map is empty.
		Map<String, Object> map = new HashMap<String, Object>();
		putIfSet(map, "userId", userId);
		putIfSet(map, "tradeId", tradeId);
		putIfSet(map, "itemId", itemId);
		putIfSet(map, "complainType", complainType);
		putIfSet(map, "complainStatus", complainStatus);
		putIfSet(map, "operator", operator);
		// The dates go in as Date objects, not as formatted text, so the statement receives the
		// typed value.
		putIfSet(map, "startTime", startTime);
		putIfSet(map, "endTime", endTime);
		return map;
	}

	private static void putIfSet(Map<String, Object> map, String key, Object value) {
		// Blank strings count as unset: a complainType of "  " trims to length 0 and is skipped,
		// while "x" is put under its key.
		if (value instanceof String && ((String) value).trim().length() == 0) {
			return;
		}
		// Null values of any type are skipped, so a null userId never appears as a key.
		if (value != null) {
			map.put(key, value);
		}
	}
}
