/*
 * Holds one followed item: the seller's nick, the item id and title, its commission rate, a status
 * and its creation time. It is a serializable bean whose getters and setters do no checks.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * An item of a seller followed by the business development (BD) team.
 */
public class BDSellersItems implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String sellerNick;
	/**
	 * This is boxed, so a partly filled row can leave the item id null.
	 */
	private Long itemId;
	private String title;
	/**
	 * The class stores the rate as a Double and does not fix whether it is a fraction or a
	 * percent.
	 */
	private Double commissionRate;
	private Integer status;
	/**
	 * The creation time comes from the caller or from the mapped row, because the class sets no
	 * default.
	 */
	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Double getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Double commissionRate) {
		this.commissionRate = commissionRate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
