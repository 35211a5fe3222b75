package com.cyrirex.manager;

import com.cyrirex.domain.ItemB2C;

import java.util.Date;

/** Items of the B2C mall channel. */
public interface ItemB2CManager {

	ItemB2C getItemB2C(String sourceId, String b2cItemId);
	/**
	 * Adds the trade creation time to the source and item ids.
	 */
	ItemB2C getItemB2CByIdAndTime(String sourceId, String itemId, Date tradeCreatedTime);

}
