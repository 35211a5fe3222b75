/*
 * Declares a single lookup of an activity product info record by its numeric item id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.MmsActivityProductInfo;

public interface MmsActivityProductInfoDAO {
	
	MmsActivityProductInfo getMmsActivityProductInfoByItemId(long itemId);
}
