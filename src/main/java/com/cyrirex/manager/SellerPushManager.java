package com.cyrirex.manager;

/** Pushes to the seller application. */
public interface SellerPushManager {

	/**
	 * The type is a String array, and the shop id is a String.
	 */
	void pushMessage(String message, String title, String[] type, String shopId) throws Exception;

}
