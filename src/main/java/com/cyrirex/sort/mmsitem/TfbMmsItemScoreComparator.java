package com.cyrirex.sort.mmsitem;

import com.cyrirex.domain.category.TfbItemScore;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.sort.BaseComparator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders member items by their score in a score list, highest first; an item is matched to its
 * score by its Taobao item id (the first score of an id counts), and items without a score come
 * after all scored ones in their original order.
 */
public class TfbMmsItemScoreComparator extends BaseComparator<ItemTF8> {

	private final Map<Long, Double> scores;

	public TfbMmsItemScoreComparator(List<TfbItemScore> sortList) {
		// DESC puts the highest score first; compareKeys still puts unscored items last.
		super(BaseComparatorType.DESC);
		scores = new HashMap<Long, Double>();
		if (sortList != null) {
			for (TfbItemScore score : sortList) {
				// Entries missing the score, the item id or the sort value are skipped.
				if (score == null || score.getTbItemId() == null || score.getSort() == null) {
					continue;
				}
				// Only the first score listed for an id is kept; later duplicates are ignored.
				if (!scores.containsKey(score.getTbItemId())) {
					scores.put(score.getTbItemId(), score.getSort());
				}
			}
		}
	}

	/**
	 * The item's score, or null when the list has none for it.
	 */
	protected Double getScore(ItemTF8 item) {
		if (item == null || item.getTbItemId() == null) {
			return null;
		}
		return scores.get(item.getTbItemId());
	}

	@Override
	public int compare(ItemTF8 item1, ItemTF8 item2) {
		// Two unscored items compare as 0, so a stable sort keeps their original order.
		return compareKeys(getScore(item1), getScore(item2));
	}
}
