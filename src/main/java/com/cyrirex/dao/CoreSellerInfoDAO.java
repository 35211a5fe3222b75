/*
 * Marked deprecated and declares no methods, so it provides no operations.
 */
package com.cyrirex.dao;

@Deprecated
public interface CoreSellerInfoDAO {

}
