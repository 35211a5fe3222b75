package com.cyrirex.cache;

/**
 * Per-thread switches read by the cache advisor: refreshFlag makes a cached method run and store
 * its result again; onlyReadCache makes it answer from the cache only (null on a miss).
 */
public class CacheContext {

	/**
	 * Set values stay on the thread; callers must clear them, or a pooled thread keeps the switch
	 * for later calls.
	 */
	public static final ThreadLocal<Boolean> refreshFlag = new ThreadLocal<Boolean>();

	public static final ThreadLocal<Boolean> onlyReadCache = new ThreadLocal<Boolean>();

	private CacheContext() {
	}
}
