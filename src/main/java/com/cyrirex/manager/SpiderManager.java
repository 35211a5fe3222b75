package com.cyrirex.manager;

/** Spider; kept empty, its implementation is deprecated. */
public interface SpiderManager {
}
