package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item that belongs to a meal (bundle) offer.
 */
public class MealItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Links one item to one meal. Both ids are boxed and null until set.
	 */
	private Long mealId;
	private Long itemId;

	public Long getMealId() {
		return mealId;
	}

	public void setMealId(Long mealId) {
		this.mealId = mealId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}
}
