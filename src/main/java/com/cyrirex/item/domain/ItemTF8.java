/*
 * Holds one high-rebate entry as a serializable bean: the Taobao item id, the promotion window,
 * real price, the rate as a percentage and tfbRate as the site's share scaled by 10000.
 * ICItemManagerImpl multiplies rate by 100 onto the 10000 scale (5.5 becomes 550). It takes
 * tfbRate as the share, falling back to the configured high-rebate share when tfbRate is null.
 */
package com.cyrirex.item.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A high-rebate (TF8) item entry: the Taobao item, its promotion window, price, Taoke rate in
 * percent and the site's share scaled by 10000.
 */
public class ItemTF8 implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The Taobao item id, separate from id; getCurrentActiveItemIds returns these ids.
	 */
	private Long tbItemId;
	private Float realprice;
	/**
	 * Percent, so 5.5 means 5.5%; when null, ICItemManagerImpl takes the item's rate from its
	 * Taoke rate row instead.
	 */
	private Float rate;
	/**
	 * Scaled by 10000 (7000 is 70%); null means the current high-rebate share applies.
	 */
	private Integer tfbRate;
	/**
	 * A null start sorts after all dated entries in the newest-first list.
	 */
	private Date start;
	private Date end;
	private Long categoryId;
	private Integer promCategoryCode;
	private boolean showAtIndex;
	private String corporateType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(Long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public Float getRealprice() {
		return realprice;
	}

	public void setRealprice(Float realprice) {
		this.realprice = realprice;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	public Integer getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Integer tfbRate) {
		this.tfbRate = tfbRate;
	}

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public Date getEnd() {
		return end;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getPromCategoryCode() {
		return promCategoryCode;
	}

	public void setPromCategoryCode(Integer promCategoryCode) {
		this.promCategoryCode = promCategoryCode;
	}

	public boolean isShowAtIndex() {
		return showAtIndex;
	}

	public void setShowAtIndex(boolean showAtIndex) {
		this.showAtIndex = showAtIndex;
	}

	public String getCorporateType() {
		return corporateType;
	}

	public void setCorporateType(String corporateType) {
		this.corporateType = corporateType;
	}
}
