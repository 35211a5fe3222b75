package com.cyrirex.domain.mall;

import java.io.Serializable;

/**
 * The goods line of a YQF order, stored with the order it belongs to.
 */
public class YQFItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uniqueId;
	/**
	 * Held apart from YQFTrade's own orderNo; setting one never changes the other.
	 */
	private String orderNo;

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
