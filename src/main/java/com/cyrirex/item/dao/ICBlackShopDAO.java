package com.cyrirex.item.dao;

import java.util.List;

/**
 * Sellers whose orders earn no rebate.
 */
public interface ICBlackShopDAO {

	/**
	 * ICAllBlackShopLocal trims these rows and drops null or blank ones.
	 */
	List<String> getAllBlackShopNicks();
}
