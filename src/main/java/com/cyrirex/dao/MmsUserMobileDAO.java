/*
 * Deprecated interface that declares no methods, so it offers no operations to call.
 */
package com.cyrirex.dao;

@Deprecated
public interface MmsUserMobileDAO {
}
