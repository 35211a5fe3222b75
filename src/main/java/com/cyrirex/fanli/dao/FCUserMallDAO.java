package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.UserMall;

/**
 * Users' click-throughs to malls.
 */
public interface FCUserMallDAO {

	/**
	 * Looks up the click-through by its outer code alone.
	 */
	UserMall getUserMallByOutercode(String outerCode);
}
