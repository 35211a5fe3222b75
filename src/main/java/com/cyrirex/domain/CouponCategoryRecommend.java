/*
 * Serializable bean of an id, a title and the id of the detail entry it belongs to. The entry is
 * referenced only by detailId and is not held as an object here.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A recommendation attached to a coupon guide entry.
 */
public class CouponCategoryRecommend implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long detailId;
	private String title;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDetailId() {
		return detailId;
	}

	public void setDetailId(Long detailId) {
		this.detailId = detailId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
