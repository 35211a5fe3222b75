package com.cyrirex.manager;

import com.cyrirex.domain.MobileCart;

import java.util.List;

/** Mobile carts of new users. */
public interface NewUserMobileCartManager {

	/**
	 * Takes a primitive user id.
	 */
	List<MobileCart> getCartItemListByUserId(long userId);

}
