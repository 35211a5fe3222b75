package com.cyrirex.manager;

import com.cyrirex.domain.baoming.BMPinpaitNewItem;

/** Items of brand group-buy sign-ups. */
public interface BMPinpaitNewItemManager {

	/**
	 * Insert only; this interface neither reads nor updates these items.
	 */
	void insertBMPinpaitNewItem(BMPinpaitNewItem bmPinpaitNewItem);

}
