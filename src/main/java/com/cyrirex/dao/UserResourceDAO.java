package com.cyrirex.dao;

/**
 * Deprecated and empty, kept only so the type still resolves.
 */
@Deprecated
public interface UserResourceDAO {

}
