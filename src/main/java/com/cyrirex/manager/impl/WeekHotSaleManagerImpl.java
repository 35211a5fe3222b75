/*
 * Deprecated implementation of WeekHotSaleManager that declares no members of its own.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.WeekHotSaleManager;

@Deprecated
public class WeekHotSaleManagerImpl implements WeekHotSaleManager {

}
