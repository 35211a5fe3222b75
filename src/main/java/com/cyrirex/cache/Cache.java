package com.cyrirex.cache;

/**
 * A cache of values by namespace and key.
 */
public interface Cache {

	/**
	 * A miss returns null, so a stored null cannot be told from a miss.
	 */
	Object get(String namespace, Object key);

	/** Stores the value with no expiry. */
	void put(String namespace, Object key, Object value);

	/** Stores the value for the given number of seconds. */
	void put(String namespace, Object key, Object value, int seconds);

	void remove(String namespace, Object key);
}
