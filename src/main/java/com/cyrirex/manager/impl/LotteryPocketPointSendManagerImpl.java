/*
 * Deprecated implementation of LotteryPocketPointSendManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.LotteryPocketPointSendManager;

@Deprecated
public class LotteryPocketPointSendManagerImpl implements LotteryPocketPointSendManager {

}
