/*
 * Deprecated, empty implementation of SpiderSellerManager that declares no members of its own.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.SpiderSellerManager;

@Deprecated
public class SpiderSellerManagerImpl implements SpiderSellerManager {

}
