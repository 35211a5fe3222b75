package com.cyrirex.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In-memory search counts per keyword and keyword type, drained into the database by
 * KeywordRecordTask. Keys have the form type + "<s>" + keyword, e.g. "1<s>shoes".
 */
public class KeywordRecord {

	/** Separates the type from the keyword in a key. */
	public static final String SEPARATOR = "<s>";

	private static final ConcurrentMap<String, AtomicInteger> KEYWORD_CACHE = new ConcurrentHashMap<String, AtomicInteger>();

	private KeywordRecord() {
	}

	/**
	 * Counts one search of the keyword with the given type; a blank keyword is ignored.
	 */
	public static void record(long type, String keyword) {
		if (keyword == null || keyword.trim().length() == 0) {
			return;
		}
		// Type 1 with keyword " shoes " gives the key "1<s>shoes".
		String key = type + SEPARATOR + keyword.trim();
		AtomicInteger count = KEYWORD_CACHE.get(key);
		if (count == null) {
			AtomicInteger created = new AtomicInteger();
			// When two first searches race, both count on whichever counter putIfAbsent kept.
			count = KEYWORD_CACHE.putIfAbsent(key, created);
			if (count == null) {
				count = created;
			}
		}
		count.incrementAndGet();
	}

	/**
	 * Removes up to size keys with their counts and returns them; null when nothing is counted. A
	 * search counted after its key was taken starts a new entry for the next call.
	 */
	public static Map<String, AtomicInteger> getKeywordCache(int size) {
		// Gives null rather than an empty map, so callers must check.
		if (KEYWORD_CACHE.isEmpty() || size <= 0) {
			return null;
		}
		Map<String, AtomicInteger> taken = new HashMap<String, AtomicInteger>();
		Iterator<Map.Entry<String, AtomicInteger>> it = KEYWORD_CACHE.entrySet().iterator();
		while (it.hasNext() && taken.size() < size) {
			Map.Entry<String, AtomicInteger> entry = it.next();
			// The conditional remove takes the key only while it still maps to this counter.
			if (KEYWORD_CACHE.remove(entry.getKey(), entry.getValue())) {
				taken.put(entry.getKey(), entry.getValue());
			}
		}
		return taken.isEmpty() ? null : taken;
	}
}
