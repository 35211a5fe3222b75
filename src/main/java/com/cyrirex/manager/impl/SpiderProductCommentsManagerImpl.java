/*
 * Deprecated, empty implementation of SpiderProductCommentsManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.SpiderProductCommentsManager;

@Deprecated
public class SpiderProductCommentsManagerImpl implements
		SpiderProductCommentsManager {

}
