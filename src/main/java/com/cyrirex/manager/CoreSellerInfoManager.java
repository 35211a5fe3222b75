package com.cyrirex.manager;

/** Core seller information; kept empty, its implementation is deprecated. */
public interface CoreSellerInfoManager {
}
