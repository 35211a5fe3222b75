package com.cyrirex.fanli.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * One item line of an order placed in the site's own (MMS) shop: order number, item, times, status
 * and amounts in cents.
 */
public class MmsItemOrderDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String orderNo;
	private Long itemId;
	private Date orderCreateTime;
	private Date payTime;
	private String orderStatus;
	private Long payAmount;
	private Long sellementAmount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Date getOrderCreateTime() {
		return orderCreateTime;
	}

	public void setOrderCreateTime(Date orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Long getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(Long payAmount) {
		this.payAmount = payAmount;
	}

	public Long getSellementAmount() {
		return sellementAmount;
	}

	public void setSellementAmount(Long sellementAmount) {
		this.sellementAmount = sellementAmount;
	}

	/**
	 * Two rows describe the same order line when they share the order number and the item; the
	 * creation time is left out on purpose (callers compare it separately).
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses instanceof rather than getClass, so a subclass instance can equal a plain one.
		if (!(obj instanceof MmsItemOrderDetail)) {
			return false;
		}
		MmsItemOrderDetail other = (MmsItemOrderDetail) obj;
		// The id is left out as well, so two stored rows with different ids can still be equal.
		return same(orderNo, other.orderNo) && same(itemId, other.itemId);
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields equals uses. Adding a field to one without the other breaks
		// hash-based sets and maps.
		int hash = orderNo == null ? 0 : orderNo.hashCode();
		// A null order number and a null item both hash as 0, so a row with neither hashes to 0.
		return 31 * hash + (itemId == null ? 0 : itemId.hashCode());
	}

	private static boolean same(Object a, Object b) {
		// Two nulls count as equal, so two rows lacking both keys are equal.
		return a == null ? b == null : a.equals(b);
	}
}
