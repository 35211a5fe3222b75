package com.cyrirex.manager;

/** Promotion; kept empty, its implementation is deprecated. */
public interface TuiGuangManager {
}
