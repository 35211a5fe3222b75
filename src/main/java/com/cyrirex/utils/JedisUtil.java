package com.cyrirex.utils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Redis commands on a pooled connection to the configured server.
 */
public class JedisUtil {

	private JedisPool pool;

	public void setPool(JedisPool pool) {
		this.pool = pool;
	}

	public String get(String key) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.get(key);
		} finally {
			jedis.close();
		}
	}

	public byte[] get(byte[] key) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.get(key);
		} finally {
			jedis.close();
		}
	}

	public String set(byte[] key, byte[] value) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.set(key, value);
		} finally {
			jedis.close();
		}
	}

	public String setEx(String key, int seconds, String value) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.setex(key, seconds, value);
		} finally {
			jedis.close();
		}
	}

	public String setEx(byte[] key, int seconds, byte[] value) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.setex(key, seconds, value);
		} finally {
			jedis.close();
		}
	}

	public Long del(byte[] key) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.del(key);
		} finally {
			jedis.close();
		}
	}

	/** Seconds left before the key expires; -1 with no expiry, -2 when the key is absent. */
	public Long ttl(String key) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.ttl(key);
		} finally {
			jedis.close();
		}
	}

	public Long incrBy(String key, long increment) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.incrBy(key, increment);
		} finally {
			jedis.close();
		}
	}

	public Long llen(String key) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.llen(key);
		} finally {
			jedis.close();
		}
	}

	public Long rpush(String key, String... values) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.rpush(key, values);
		} finally {
			jedis.close();
		}
	}

	public Long expire(String key, int seconds) {
		Jedis jedis = pool.getResource();
		try {
			return jedis.expire(key, seconds);
		} finally {
			jedis.close();
		}
	}
}
