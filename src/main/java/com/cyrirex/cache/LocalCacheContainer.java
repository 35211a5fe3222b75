package com.cyrirex.cache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A named in-JVM cache of values by key. A value is loaded through the caller's initializer when
 * it is absent, older than the minutes the caller gives, or CacheContext.refreshFlag is set.
 */
public class LocalCacheContainer<T> {

	/** Loads the value to cache. */
	public interface InternalCacheInitializer<T> {
		T getInternalCacheValue();
	}

	private static class Entry<T> {
		private final T value;
		private final long loadedAt;

		Entry(T value, long loadedAt) {
			this.value = value;
			this.loadedAt = loadedAt;
		}
	}

	private final String name;

	private final ConcurrentMap<String, Entry<T>> entries = new ConcurrentHashMap<String, Entry<T>>();

	public LocalCacheContainer(String name) {
		this.name = name;
	}

	/**
	 * Returns the cached value of the key when it is younger than the given minutes; otherwise
	 * loads it with the initializer and keeps it. A null value is returned but not kept.
	 */
	public T getFromCache(String key, int minutes, InternalCacheInitializer<T> initializer) {
		long now = System.currentTimeMillis();
		Entry<T> entry = entries.get(key);
		// minutes * 60000L is long arithmetic, so large values do not overflow int; 5 minutes is
		// 300000 ms. Zero or negative minutes always reload.
		if (entry != null && now - entry.loadedAt < minutes * 60000L
				&& !Boolean.TRUE.equals(CacheContext.refreshFlag.get())) {
			return entry.value;
		}
		// Two threads that miss together both run the initializer; the later put wins.
		T value = initializer.getInternalCacheValue();
		if (value == null) {
			// A stale entry is dropped on a null load, so the next call loads again instead of
			// serving the old value.
			entries.remove(key);
		} else {
			entries.put(key, new Entry<T>(value, now));
		}
		return value;
	}
}
