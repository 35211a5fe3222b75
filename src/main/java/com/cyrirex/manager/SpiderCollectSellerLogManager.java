package com.cyrirex.manager;

/** Spider seller collection logs; kept empty, its implementation is deprecated. */
public interface SpiderCollectSellerLogManager {
}
