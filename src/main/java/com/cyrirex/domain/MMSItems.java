package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item a BD seller signed up for the MMS app, listed by condition in the BD reports.
 */
public class MMSItems implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The seller is held by nick here, not by user id.
	 */
	private String sellerNick;
	private Long itemId;
	/**
	 * The ids and status are boxed and null until set, so check them before unboxing.
	 */
	private Integer status;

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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
