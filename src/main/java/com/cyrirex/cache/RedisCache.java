/*
 * Values go through Java serialization on put and back on get, so each must be Serializable and
 * its class present wherever it is read; every call needs jedisUtil set first.
 */
package com.cyrirex.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;

import com.cyrirex.utils.JedisUtil;

/**
 * The cache on Redis: each value is stored Java-serialized under "namespace:key".
 */
public class RedisCache implements Cache {

	private JedisUtil jedisUtil;

	public void setJedisUtil(JedisUtil jedisUtil) {
		this.jedisUtil = jedisUtil;
	}

	private byte[] key(String namespace, Object key) {
		try {
			// Every Java platform supports UTF-8, so this exception is not expected.
			return (namespace + ":" + key).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public Object get(String namespace, Object key) {
		byte[] data = jedisUtil.get(key(namespace, key));
		// A missing key reads as null, like a cached null.
		if (data == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// An unreadable value fails the call instead of counting as a miss.
			throw new IllegalStateException("cannot read cached " + namespace + ":" + key, e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("cannot read cached " + namespace + ":" + key, e);
		}
	}

	public void put(String namespace, Object key, Object value) {
		jedisUtil.set(key(namespace, key), serialize(value));
	}

	public void put(String namespace, Object key, Object value, int seconds) {
		jedisUtil.setEx(key(namespace, key), seconds, serialize(value));
	}

	public void remove(String namespace, Object key) {
		jedisUtil.del(key(namespace, key));
	}

	private byte[] serialize(Object value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// A value that is not Serializable throws NotSerializableException here, rethrown
			// below.
			out.writeObject(value);
			// Closing flushes the object stream into the buffer before its bytes are taken.
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot cache a " + value.getClass().getName(), e);
		}
	}
}
