/*
 * Deprecated, empty implementation of TbItemManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.TbItemManager;

@Deprecated
public class TbItemManagerImpl implements TbItemManager {
}
