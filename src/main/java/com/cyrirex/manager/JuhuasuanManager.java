/*
 * Declares membership of items in the current Juhuasuan set, with a refresh, a list read, and
 * checks of one item id.
 */
package com.cyrirex.manager;

import java.util.List;

/** Juhuasuan item membership. */
public interface JuhuasuanManager {

	void refreshCurrentJuhuasuanItem();
	boolean isJuhuasuanItem(long itemId);
	/**
	 * This overload checks an item against an id list the caller supplies, such as the result of
	 * getCurrentJuhuasuanItem.
	 */
	boolean isJuhuasuanItem(List<Long> ids, long itemId);
	List<Long> getCurrentJuhuasuanItem();

}
