package com.cyrirex.sort;

import java.util.Comparator;

/**
 * Base of the program's comparators: a direction (ascending or descending) and a null-safe
 * comparison of sort keys, in which a missing key always sorts last.
 */
public abstract class BaseComparator<T> implements Comparator<T> {

	/** Sort direction. */
	public static enum BaseComparatorType {
		ASC, DESC
	}

	private final BaseComparatorType type;

	protected BaseComparator(BaseComparatorType type) {
		// A null direction falls back to ascending.
		this.type = type == null ? BaseComparatorType.ASC : type;
	}

	/**
	 * Compares two sort keys in this comparator's direction; a null key sorts after any other key
	 * in both directions, and two null keys are equal.
	 */
	protected <K extends Comparable<? super K>> int compareKeys(K key1, K key2) {
		if (key1 == null) {
			// Nulls are placed before the direction is applied, so they come last even in DESC.
			return key2 == null ? 0 : 1;
		}
		if (key2 == null) {
			return -1;
		}
		int result = key1.compareTo(key2);
		// With DESC and keys 3 and 5, compareTo gives -1, which is returned as 1, so 5 sorts
		// first.
		return type == BaseComparatorType.DESC ? -result : result;
	}
}
