package com.cyrirex.manager;

/** Spider product collection logs; kept empty, its implementation is deprecated. */
public interface SpiderCollectProductLogManager {
}
