/*
 * Holds one seller record: the seller's nick, the BD staff name in bdName and a status code. It is
 * a serializable bean without logic.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A seller record of the business development (BD) team's CRM.
 */
public class BDSellersInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String sellerNick;
	private String bdName;
	/**
	 * The class defines no status values, and the boxed Integer may be null.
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

	public String getBdName() {
		return bdName;
	}

	public void setBdName(String bdName) {
		this.bdName = bdName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
