package com.cyrirex.common.activity;

import com.cyrirex.domain.activity.ActivityPageItem;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Helpers for activity page items.
 */
public class ActivityPageItemUtils {

	private ActivityPageItemUtils() {
	}

	/**
	 * Plain ActivityPageItem copies of the items (subclass wrappers become plain items with the
	 * same properties), so a page can set its display fields without changing the items held in
	 * the caches. Null elements are dropped and a null list gives an empty one.
	 */
	public static List<ActivityPageItem> convertToAbstractJsonSupport(List<ActivityPageItem> pageItemList) {
		if (pageItemList == null) {
			return new ArrayList<ActivityPageItem>(0);
		}
		List<ActivityPageItem> result = new ArrayList<ActivityPageItem>(pageItemList.size());
		for (ActivityPageItem pageItem : pageItemList) {
			if (pageItem == null) {
				continue;
			}
			// A fresh plain instance, so callers can change display fields without touching the
			// cached item.
			ActivityPageItem copy = new ActivityPageItem();
			// Shallow copy: nested objects are still shared with the original item.
			BeanUtils.copyProperties(pageItem, copy);
			result.add(copy);
		}
		return result;
	}
}
