/*
 * Empty deprecated implementation of UserLevelManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.UserLevelManager;

@Deprecated
public class UserLevelManagerImpl implements UserLevelManager {
}
