/*
 * Inserts BMPinpaitNewItem rows and lists the ones linked to a given bmPinpaitId.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.baoming.BMPinpaitNewItem;

import java.util.List;

public interface BMPinpaitNewItemDAO {
	void insertBMPinpaitNewItem(BMPinpaitNewItem bmPinpaitNewItem);

	List<BMPinpaitNewItem> getBMPinpaitNewItemByBmPinpaitId(long bmPinpaitId);
}
