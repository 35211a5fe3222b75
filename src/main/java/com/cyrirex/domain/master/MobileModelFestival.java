/*
 * Holds a festival model's id, seller nick and name; no link to a MobileModel record is kept here.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A festival variant of a seller's mobile shop home-page model.
 */
public class MobileModelFestival implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/**
	 * The seller is stored as nick text rather than an id, and matching it to a seller is left to
	 * callers.
	 */
	private String sellerNick;
	private String modelName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
