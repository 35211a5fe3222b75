/*
 * Declares a read of a user's cart items by user id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.MobileCart;

import java.util.List;

public interface NewUserMobileCartDAO {
    public List<MobileCart> getCartItemListByUserId(long userId);
}
