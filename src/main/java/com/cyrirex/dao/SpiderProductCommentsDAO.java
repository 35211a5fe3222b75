/*
 * Deprecated interface; it declares no methods.
 */
package com.cyrirex.dao;

@Deprecated
public interface SpiderProductCommentsDAO {
}
