package com.cyrirex.manager;

/** MMS user mobiles; kept empty, its implementation is deprecated. */
public interface MmsUserMobileManager {
}
