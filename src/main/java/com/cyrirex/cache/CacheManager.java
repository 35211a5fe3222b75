package com.cyrirex.cache;

/**
 * Hands out the program's caches: the default cache, kept in this JVM, and the Redis cache shared
 * by every process on the same Redis server.
 */
public class CacheManager {

	/**
	 * Both caches are set by the Spring context; each getter returns null until its setter has
	 * run.
	 */
	private Cache defaultCache;

	private Cache redisCache;

	public void setDefaultCache(Cache defaultCache) {
		this.defaultCache = defaultCache;
	}

	public void setRedisCache(Cache redisCache) {
		this.redisCache = redisCache;
	}

	public Cache getDefaultCache() {
		return defaultCache;
	}

	public Cache getRedisCache() {
		return redisCache;
	}
}
