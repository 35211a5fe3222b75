package com.cyrirex.manager.jd;

/** JD trade settlements; kept empty, its implementation is deprecated. */
public interface JDTradeSettlementManager {
}
