/*
 * Deprecated, empty implementation of ItemStatManager that declares no members of its own.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.ItemStatManager;

@Deprecated
public class ItemStatManagerImpl implements ItemStatManager {
}
