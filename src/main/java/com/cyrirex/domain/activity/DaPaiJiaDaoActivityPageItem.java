package com.cyrirex.domain.activity;

/**
 * An item of a big-brand (dapaijiadao) page, made from the activity page item it shows.
 */
public class DaPaiJiaDaoActivityPageItem extends ActivityPageItem {

	private static final long serialVersionUID = 1L;

	public DaPaiJiaDaoActivityPageItem(ActivityPageItem pageItem) {
		// Copies every field; the tag list, coupon and dates stay shared with pageItem.
		super(pageItem);
	}
}
