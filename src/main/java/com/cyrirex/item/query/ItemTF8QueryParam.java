/*
 * Carries the filter and paging conditions for a TF8 item query as plain properties. Nullable
 * wrapper fields let each condition be left unset. The Boolean index flag can only be set through
 * showAtIndex(boolean), so it stays null until that method is called. Paging uses primitive ints,
 * which default to 0.
 */
package com.cyrirex.item.query;

import java.io.Serializable;

/**
 * Conditions for selecting active high-rebate (TF8) items; unset conditions do not filter. A
 * page size of 0 or less asks for every matching row.
 */
public class ItemTF8QueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Wrapper types are used so that null can mean "not set"; a value of 0 is a real condition and
	 * is not the same as null.
	 */
	private Integer promCategoryCode;
	private Integer categoryId;
	private Integer subCategoryId;
	private Long mmsCategoryCode;
	private Long mmsSubCategoryCode;
	private Integer showPositionFlag;
	private Integer featuredFlag;
	private Integer hot;
	private Boolean showAtIndex;
	/**
	 * The two price bounds are separate nullable fields, so either one can be set without the
	 * other.
	 */
	private Float startPrice;
	private Float endPrice;
	/**
	 * pageNo and pageSize are primitives, so a param built without setting them has pageSize 0. By
	 * the class rule, that selects every matching row.
	 */
	private int pageNo;
	private int pageSize;

	public Integer getPromCategoryCode() {
		return promCategoryCode;
	}

	public void setPromCategoryCode(Integer promCategoryCode) {
		this.promCategoryCode = promCategoryCode;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getSubCategoryId() {
		return subCategoryId;
	}

	public void setSubCategoryId(Integer subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public Long getMmsCategoryCode() {
		return mmsCategoryCode;
	}

	public void setMmsCategoryCode(Long mmsCategoryCode) {
		this.mmsCategoryCode = mmsCategoryCode;
	}

	public Long getMmsSubCategoryCode() {
		return mmsSubCategoryCode;
	}

	public void setMmsSubCategoryCode(Long mmsSubCategoryCode) {
		this.mmsSubCategoryCode = mmsSubCategoryCode;
	}

	public Integer getShowPositionFlag() {
		return showPositionFlag;
	}

	public void setShowPositionFlag(Integer showPositionFlag) {
		this.showPositionFlag = showPositionFlag;
	}

	public Integer getFeaturedFlag() {
		return featuredFlag;
	}

	public void setFeaturedFlag(Integer featuredFlag) {
		this.featuredFlag = featuredFlag;
	}

	public Integer getHot() {
		return hot;
	}

	public void setHot(Integer hot) {
		this.hot = hot;
	}

	/**
	 * Returns null when showAtIndex(boolean) was never called; otherwise it returns the boxed
	 * value that was given.
	 */
	public Boolean getShowAtIndex() {
		return showAtIndex;
	}

	/**
	 * Keeps only items shown (or, with false, not shown) on the index page.
	 */
	public void showAtIndex(boolean showAtIndex) {
		// Boolean.valueOf returns the shared TRUE or FALSE instance rather than a new object.
		this.showAtIndex = Boolean.valueOf(showAtIndex);
	}

	public Float getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(Float startPrice) {
		this.startPrice = startPrice;
	}

	public Float getEndPrice() {
		return endPrice;
	}

	public void setEndPrice(Float endPrice) {
		this.endPrice = endPrice;
	}

	public int getPageNo() {
		return pageNo;
	}

	/**
	 * pageNo is stored as given; nothing in this class checks it against pageSize.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
