/*
 * Deprecated, empty implementation of SpiderProductManager that declares no members of its own.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.SpiderProductManager;

@Deprecated
public class SpiderProductManagerImpl implements SpiderProductManager {

}
