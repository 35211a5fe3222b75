package com.cyrirex.manager;

/** Spider product comments; kept empty, its implementation is deprecated. */
public interface SpiderProductCommentsManager {
}
