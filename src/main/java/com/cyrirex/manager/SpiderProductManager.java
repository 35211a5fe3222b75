package com.cyrirex.manager;

/** Spider products; kept empty, its implementation is deprecated. */
public interface SpiderProductManager {
}
