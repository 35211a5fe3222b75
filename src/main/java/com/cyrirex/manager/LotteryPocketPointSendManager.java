package com.cyrirex.manager;

/** Lottery pocket point sending; kept empty, its implementation is deprecated. */
public interface LotteryPocketPointSendManager {
}
