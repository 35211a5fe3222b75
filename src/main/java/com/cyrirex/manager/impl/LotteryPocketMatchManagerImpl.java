/*
 * Deprecated implementation of LotteryPocketMatchManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.LotteryPocketMatchManager;

@Deprecated
public class LotteryPocketMatchManagerImpl implements LotteryPocketMatchManager {

}
