package com.cyrirex.domain.pinpait;

import java.io.Serializable;

/**
 * A brand group-buy (pinpait) with its category and display order.
 */
public class Pinpait implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long catId;
	private Integer catOrder;
	private Integer posOrder;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCatId() {
		return catId;
	}

	public void setCatId(Long catId) {
		this.catId = catId;
	}

	public Integer getCatOrder() {
		return catOrder;
	}

	public void setCatOrder(Integer catOrder) {
		this.catOrder = catOrder;
	}

	public Integer getPosOrder() {
		return posOrder;
	}

	public void setPosOrder(Integer posOrder) {
		this.posOrder = posOrder;
	}
}
