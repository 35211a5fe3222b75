package com.cyrirex.sort.mmsitem;

import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.domain.ItemTF8;

import java.util.Date;
import java.util.List;

/**
 * Orders member items of a category page: scored items first, highest score first (as in
 * TfbMmsItemScoreComparator). Ties and unscored items are then ordered by the page's rules: in a
 * category search, items shown on the home page come before the others; for the newest-first
 * ranking, later start times come first.
 */
public class TfbMmsItemComparator extends TfbMmsItemScoreComparator {

	private final boolean newSort;

	private final boolean categorySearch;

	public TfbMmsItemComparator(List<TfbItemScore> sortList) {
		// With both flags false, only the score order applies.
		this(sortList, false, false);
	}

	public TfbMmsItemComparator(List<TfbItemScore> sortList, boolean newSort, boolean categorySearch) {
		super(sortList);
		this.newSort = newSort;
		this.categorySearch = categorySearch;
	}

	@Override
	public int compare(ItemTF8 item1, ItemTF8 item2) {
		// Score order decides first; the later rules only break ties or order unscored items.
		int result = super.compare(item1, item2);
		if (result != 0) {
			return result;
		}
		if (categorySearch) {
			// A null item counts as not shown on the home page.
			boolean index1 = item1 != null && item1.isShowAtIndex();
			boolean index2 = item2 != null && item2.isShowAtIndex();
			if (index1 != index2) {
				return index1 ? -1 : 1;
			}
		}
		// Super is DESC, so later start times come first; a null item or null start sorts last.
		if (newSort) {
			Date start1 = item1 == null ? null : item1.getStart();
			Date start2 = item2 == null ? null : item2.getStart();
			return compareKeys(start1, start2);
		}
		// Returning 0 lets a stable sort such as Collections.sort keep the input order.
		return 0;
	}
}
