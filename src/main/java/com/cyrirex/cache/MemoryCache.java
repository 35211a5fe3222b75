/*
 * Expiry is checked lazily on get: an expired value stays in the map, counting toward the
 * capacity, until it is read or evicted.
 */
package com.cyrirex.cache;

import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;

/**
 * The in-JVM cache: at most maxEntries values, the least recently used dropped first; a value put
 * with seconds is dropped once they have passed.
 */
public class MemoryCache implements Cache {

	private static class Entry {
		private final Object value;
		/**
		 * 0 means no expiry; otherwise the epoch milliseconds from which get treats the value as
		 * gone.
		 */
		private final long expiresAt;

		Entry(Object value, long expiresAt) {
			this.value = value;
			this.expiresAt = expiresAt;
		}
	}

	private final ConcurrentLinkedHashMap<String, Entry> entries;

	public MemoryCache(int maxEntries) {
		entries = new ConcurrentLinkedHashMap.Builder<String, Entry>().maximumWeightedCapacity(maxEntries).build();
	}

	private String key(String namespace, Object key) {
		return namespace + ":" + key;
	}

	public Object get(String namespace, Object key) {
		String k = key(namespace, key);
		Entry entry = entries.get(k);
		if (entry == null) {
			return null;
		}
		if (entry.expiresAt > 0 && entry.expiresAt <= System.currentTimeMillis()) {
			// Removes only while the key still maps to this entry, so a value put meanwhile is
			// kept.
			entries.remove(k, entry);
			return null;
		}
		return entry.value;
	}

	public void put(String namespace, Object key, Object value) {
		entries.put(key(namespace, key), new Entry(value, 0));
	}

	public void put(String namespace, Object key, Object value, int seconds) {
		// The long multiply avoids int overflow; 0 or fewer seconds expire the value at once.
		entries.put(key(namespace, key), new Entry(value, System.currentTimeMillis() + seconds * 1000L));
	}

	public void remove(String namespace, Object key) {
		entries.remove(key(namespace, key));
	}
}
