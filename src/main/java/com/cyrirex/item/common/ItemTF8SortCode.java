package com.cyrirex.item.common;

/**
 * The site-wide score lists item pages can be ordered by; the sort code is the key the score
 * list is stored under.
 */
public enum ItemTF8SortCode {

	/** Newest first over the whole 9.9 price pool. */
	NEW_99_SCORE(1),
	/** Most popular first over the whole 9.9 price pool. */
	HOT_99_SCORE(2),
	/** Newest first over the super high-rebate index. */
	NEW_CHAOGAOFAN_INDEX(3),
	/** Most popular first over the super high-rebate index. */
	HOT_CHAOGAOFAN_INDEX(4);

	/**
	 * Score lists are stored under these numbers, so renumbering a constant points it at another
	 * list.
	 */
	private final int sortCode;

	private ItemTF8SortCode(int sortCode) {
		this.sortCode = sortCode;
	}

	public int getSortCode() {
		return sortCode;
	}
}
