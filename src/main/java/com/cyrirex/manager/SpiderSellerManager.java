package com.cyrirex.manager;

/** Spider sellers; kept empty, its implementation is deprecated. */
public interface SpiderSellerManager {
}
