package com.cyrirex.manager;

import com.cyrirex.domain.ItemSpiderImages;

import java.util.List;

/** Images fetched by the item spider. */
public interface ItemSpiderImagesManager {

	/**
	 * The item id is a string here.
	 */
	List<ItemSpiderImages> getItemImagesFromSpider(String itemId);

}
