/*
 * Deprecated implementation of the user-mobile manager interface that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.MmsUserMobileManager;

@Deprecated
public class MmsUserMobileManagerImpl implements MmsUserMobileManager {
}
