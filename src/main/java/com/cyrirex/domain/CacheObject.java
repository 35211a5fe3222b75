package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A value cached in memory together with the time (in milliseconds) it was stored.
 */
public class CacheObject<T> implements Serializable {
	/**
	 * Serializing this object also requires the held value to be Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are volatile, so each single read or write, the long included, is atomic and
	 * seen by other threads. The two are set separately, though, so a reader can see a new value
	 * with the old stamp.
	 */
	private volatile long timestamp;
	private volatile T cache;

	/**
	 * An empty holder stamped 0, so it counts as expired at once.
	 */
	public CacheObject() {
	}

	/**
	 * Holds the value, stamped now.
	 */
	public CacheObject(T cache) {
		this(System.currentTimeMillis(), cache);
	}

	/**
	 * The stamp is taken as given, for example System.currentTimeMillis(), or 0 to count the value
	 * as expired at once.
	 */
	public CacheObject(long timestamp, T cache) {
		this.timestamp = timestamp;
		this.cache = cache;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Same as getTimestamp.
	 */
	public long timestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public T getCache() {
		return cache;
	}

	public void setCache(T cache) {
		this.cache = cache;
	}
}
