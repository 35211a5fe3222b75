package com.cyrirex.manager;

/** Taobao shops; kept empty, its implementation is deprecated. */
public interface TbShopManager {
}
