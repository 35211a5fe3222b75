package com.cyrirex.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Filter of an order track query, passed to the SQL map as a map.
 */
public class OrderTrackQueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long parentId;

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	/**
	 * The query parameters, each property under its own name.
	 */
	public Map<String, Object> toMap() {
		// A new map on every call, so a caller that changes it leaves this object as it was.
		Map<String, Object> map = new HashMap<String, Object>();
		// Put even when null, so the key is always present, possibly with a null value.
		map.put("parentId", parentId);
		return map;
	}
}
