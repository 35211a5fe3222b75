/*
 * Implements UserHeadLogoManager with an empty body that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.UserHeadLogoManager;

public class UserHeadLogoManagerImpl implements UserHeadLogoManager {
}
