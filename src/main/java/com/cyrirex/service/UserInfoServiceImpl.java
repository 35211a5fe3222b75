/*
 * Deprecated user info service implementation that declares no members of its own.
 */
package com.cyrirex.service;

@Deprecated
public class UserInfoServiceImpl implements UserInfoService {
}
