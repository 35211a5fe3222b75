package com.cyrirex.cache;

/**
 * A result that tells the @CacheData advisor whether it may be kept: one that can still change
 * (say, today's state) answers false and is worked out again on the next call.
 */
public interface Cacheable {

	/**
	 * Only asked of a non-null result; true lets the advisor keep it.
	 */
	boolean isCacheable();
}
