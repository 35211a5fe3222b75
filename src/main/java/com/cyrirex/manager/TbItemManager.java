package com.cyrirex.manager;

/** Taobao items; kept empty, its implementation is deprecated. */
public interface TbItemManager {
}
