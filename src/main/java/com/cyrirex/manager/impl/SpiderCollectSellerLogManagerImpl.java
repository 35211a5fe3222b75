/*
 * Deprecated, empty implementation of SpiderCollectSellerLogManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.SpiderCollectSellerLogManager;

@Deprecated
public class SpiderCollectSellerLogManagerImpl implements
		SpiderCollectSellerLogManager {

}
