/*
 * Empty deprecated implementation of UserLevelTotalManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.UserLevelTotalManager;

@Deprecated
public class UserLevelTotalManagerImpl implements UserLevelTotalManager {
}
