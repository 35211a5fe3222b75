package com.cyrirex.manager;

/** Item statistics; kept empty, its implementation is deprecated. */
public interface ItemStatManager {
}
