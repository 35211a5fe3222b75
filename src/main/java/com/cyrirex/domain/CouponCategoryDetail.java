/*
 * Serializable bean for one keyword entry. It points to its parent category through couponCatId
 * and does not hold the parent object. The category ids are kept as one unparsed string. The page
 * number is boxed, so an entry with no page number set reads as null.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A keyword entry of a coupon guide category, optionally limited to some Taobao category ids.
 */
public class CouponCategoryDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long couponCatId;
	private String cids;
	private String keyName;
	private Integer pageNo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCouponCatId() {
		return couponCatId;
	}

	public void setCouponCatId(Long couponCatId) {
		this.couponCatId = couponCatId;
	}

	public String getCids() {
		return cids;
	}

	public void setCids(String cids) {
		this.cids = cids;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public Integer getPageNo() {
		return pageNo;
	}

	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}
}
