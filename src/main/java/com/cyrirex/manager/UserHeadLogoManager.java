package com.cyrirex.manager;

/** User head logos; kept empty, its implementation has no members. */
public interface UserHeadLogoManager {
}
