package com.cyrirex.utils;

/**
 * Lock striping: a fixed array of monitor objects, and the one a key hashes to, so work on one key
 * is serialized while other keys mostly run in parallel.
 */
public class ConcurrentUtils {

	private ConcurrentUtils() {
	}

	/**
	 * An array of size distinct lock objects (at least one).
	 */
	public static Object[] createArray(int size) {
		Object[] locks = new Object[size < 1 ? 1 : size];
		for (int i = 0; i < locks.length; i++) {
			locks[i] = new Object();
		}
		return locks;
	}

	/**
	 * The lock of the array the key hashes to; the same key always gets the same lock, and a null
	 * key gets the first one.
	 */
	public static Object getKeyHashLock(String key, Object[] locks) {
		int hash = key == null ? 0 : key.hashCode();
		// Spreads the high bits, as HashMap does, before taking the non-negative remainder.
		hash ^= (hash >>> 16);
		int index = (hash & 0x7fffffff) % locks.length;
		return locks[index];
	}
}
