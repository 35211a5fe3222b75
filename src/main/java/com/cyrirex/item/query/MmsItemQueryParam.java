/*
 * Holds a paged, sorted request for items of a promotion category and MMS category codes, and
 * builds cache keys from it. generateTotalItemKeyWithoutPage joins every filter and the sort into
 * one underscore-separated string, leaving out pageNo and pageSize, so all pages of one query
 * share a base key. generateTotalItemKeyWithPage adds the paging to that base. Any new filter
 * field must also be appended to the base key, or two different queries would share one cache
 * entry.
 */
package com.cyrirex.item.query;

import com.cyrirex.item.common.ItemTF8SortCode;
import java.io.Serializable;

/**
 * A page request for items of a promotion and marketing category, with the order wanted.
 */
public class MmsItemQueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageNo;
	private int pageSize;
	/**
	 * The category codes are primitives, so an unset code appears in the key as 0, the same as a
	 * code set to 0.
	 */
	private int promCategoryCode;
	private long mmsCategoryCode;
	private long mmsSubCategoryCode;
	private long selectCategoryCode;
	private Integer showPositionFlag;
	private Integer featuredFlag;
	private ItemTF8SortCode itemTF8SortCode;
	private boolean newSort;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPromCategoryCode() {
		return promCategoryCode;
	}

	public void setPromCategoryCode(int promCategoryCode) {
		this.promCategoryCode = promCategoryCode;
	}

	public long getMmsCategoryCode() {
		return mmsCategoryCode;
	}

	public void setMmsCategoryCode(long mmsCategoryCode) {
		this.mmsCategoryCode = mmsCategoryCode;
	}

	public long getMmsSubCategoryCode() {
		return mmsSubCategoryCode;
	}

	public void setMmsSubCategoryCode(long mmsSubCategoryCode) {
		this.mmsSubCategoryCode = mmsSubCategoryCode;
	}

	public long getSelectCategoryCode() {
		return selectCategoryCode;
	}

	public void setSelectCategoryCode(long selectCategoryCode) {
		this.selectCategoryCode = selectCategoryCode;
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

	public ItemTF8SortCode getItemTF8SortCode() {
		return itemTF8SortCode;
	}

	public void setItemTF8SortCode(ItemTF8SortCode itemTF8SortCode) {
		this.itemTF8SortCode = itemTF8SortCode;
	}

	public boolean isNewSort() {
		return newSort;
	}

	public void setNewSort(boolean newSort) {
		this.newSort = newSort;
	}

	/**
	 * The cache key of the whole (unpaged) item list this query selects.
	 */
	public String generateTotalItemKeyWithoutPage() {
		// Example: promCategoryCode 2, mmsCategoryCode 10, sub and select codes 0, no flags, no
		// sort code and newSort false give "mmsItems_2_10_0_0_null_null__hot".
		StringBuilder key = new StringBuilder("mmsItems");
		key.append('_').append(promCategoryCode);
		key.append('_').append(mmsCategoryCode);
		key.append('_').append(mmsSubCategoryCode);
		key.append('_').append(selectCategoryCode);
		// An unset Integer flag is appended as the text "null", so an unset flag never gives the
		// same key as a set value.
		key.append('_').append(showPositionFlag);
		key.append('_').append(featuredFlag);
		// A missing sort code leaves an empty segment, which keeps the number of underscores
		// fixed. The key uses the enum's name(), not toString().
		key.append('_').append(itemTF8SortCode == null ? "" : itemTF8SortCode.name());
		// newSort is a primitive, so a request that never set it gets the "hot" suffix.
		key.append('_').append(newSort ? "new" : "hot");
		return key.toString();
	}

	/**
	 * The cache key of one page of this query.
	 */
	public String generateTotalItemKeyWithPage() {
		// Continuing the example, pageNo 1 and pageSize 20 give
		// "mmsItems_2_10_0_0_null_null__hot_p1_s20".
		return new StringBuilder(generateTotalItemKeyWithoutPage()).append("_p").append(pageNo).append("_s")
				.append(pageSize).toString();
	}
}
