package com.cyrirex.domain.activity.db11;

import com.cyrirex.domain.activity.ActivityPageItem;

/**
 * An item of a Double-11 sub page shown in the pairs (matched-buy) lists, made from the activity
 * page item it shows.
 */
public class Db11SubPairsItem extends ActivityPageItem {

	private static final long serialVersionUID = 1L;

	/**
	 * Hands the page item to the parent constructor. This class adds no fields of its own.
	 */
	public Db11SubPairsItem(ActivityPageItem pageItem) {
		super(pageItem);
	}
}
