package com.cyrirex.item.manager;

/**
 * Taobao affiliate (Taoke) questions about items and sellers.
 */
public interface ICTbkItemManager {

	/** Whether the seller has authorised rebates on its items. */
	boolean queryRebateAuthedByNick(String nick);
}
