package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.domain.UserMall;

/**
 * Users' click-throughs to malls.
 */
public interface FCUserMallManager {

	/** The click-through that sent the outer code to the mall, or null. */
	UserMall getUserMallByOutercode(String outerCode);
}
