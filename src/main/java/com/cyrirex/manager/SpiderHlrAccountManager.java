package com.cyrirex.manager;

/** Spider HLR accounts; kept empty, its implementation is deprecated. */
public interface SpiderHlrAccountManager {
}
