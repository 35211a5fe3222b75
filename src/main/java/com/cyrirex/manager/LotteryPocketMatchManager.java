package com.cyrirex.manager;

/** Lottery pocket matching; kept empty, its implementation is deprecated. */
public interface LotteryPocketMatchManager {
}
