package com.cyrirex.manager;

/** Mobile malls; kept empty, its implementation is deprecated. */
public interface MobileMallManager {
}
