/*
 * Deprecated, empty implementation of SpiderManager that declares no members of its own.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.SpiderManager;

@Deprecated
public class SpiderManagerImpl implements SpiderManager {

}
