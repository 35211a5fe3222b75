/*
 * Deprecated implementation of the mobile mall manager interface that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.MobileMallManager;

@Deprecated
public class MobileMallManagerImpl implements MobileMallManager {
}
