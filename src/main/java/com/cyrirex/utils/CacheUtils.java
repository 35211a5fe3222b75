package com.cyrirex.utils;

import com.cyrirex.cache.CacheContext;

/**
 * Reads the cache switches of the current thread.
 */
public class CacheUtils {

	private CacheUtils() {
	}

	/**
	 * Whether the current thread asked for cached values to be reloaded (CacheContext.refreshFlag).
	 */
	public static boolean isRefreshFlag() {
		// An unset flag (null) reads as false.
		return Boolean.TRUE.equals(CacheContext.refreshFlag.get());
	}
}
