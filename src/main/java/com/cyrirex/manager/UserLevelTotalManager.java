package com.cyrirex.manager;

/** User level totals; kept empty, its implementation is deprecated. */
public interface UserLevelTotalManager {
}
