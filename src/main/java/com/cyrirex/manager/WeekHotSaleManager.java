package com.cyrirex.manager;

/** Weekly hot sales; kept empty, its implementation is deprecated. */
public interface WeekHotSaleManager {
}
