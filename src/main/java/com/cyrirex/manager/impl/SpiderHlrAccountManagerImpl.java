/*
 * Deprecated, empty implementation of SpiderHlrAccountManager that declares no members of its own.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.SpiderHlrAccountManager;

@Deprecated
public class SpiderHlrAccountManagerImpl implements SpiderHlrAccountManager {

}
