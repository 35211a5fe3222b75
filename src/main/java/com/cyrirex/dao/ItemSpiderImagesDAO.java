/*
 * Declares one read returning ItemSpiderImages for an item id given as a String.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.ItemSpiderImages;

import java.util.List;

public interface ItemSpiderImagesDAO {
	public List<ItemSpiderImages> getItemImagesFromSpider(String item_id);
}
