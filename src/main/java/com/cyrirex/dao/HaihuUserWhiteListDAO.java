/*
 * Declares one check: whether a whitelist row exists for the given user id.
 */
package com.cyrirex.dao;

/**
 * 海囤权限表
 */
public interface HaihuUserWhiteListDAO {

    boolean existWithUserId(long userId);
}
