/*
 * Deprecated, empty implementation of SpiderCollectProductLogManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.SpiderCollectProductLogManager;

@Deprecated
public class SpiderCollectProductLogManagerImpl implements
		SpiderCollectProductLogManager {

}
