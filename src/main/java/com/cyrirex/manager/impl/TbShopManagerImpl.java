/*
 * Deprecated, empty implementation of TbShopManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.TbShopManager;

@Deprecated
public class TbShopManagerImpl implements TbShopManager {
}
