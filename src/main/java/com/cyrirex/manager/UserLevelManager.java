package com.cyrirex.manager;

/** User levels; kept empty, its implementation is deprecated. */
public interface UserLevelManager {
}
