package com.cyrirex.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A concurrent map used as a local cache, stamped with its creation time so the owner can replace
 * it once it is old (see DateUtilsForWeb.refreshOrMoreThanMinutes).
 */
public class ConHashMapCache<K, V> {

	private final ConcurrentHashMap<K, V> cache;

	private final long timestamp;

	public ConHashMapCache(int initialCapacity) {
		this.cache = new ConcurrentHashMap<K, V>(initialCapacity);
		// Stamped only at creation, so the age counts from then and not from the last write.
		this.timestamp = System.currentTimeMillis();
	}

	/**
	 * The live map (a ConcurrentHashMap), shared by every caller.
	 */
	public Map<K, V> getCache() {
		return cache;
	}

	/**
	 * When this cache was created, in milliseconds since the epoch.
	 */
	public long getTimestamp() {
		return timestamp;
	}
}
