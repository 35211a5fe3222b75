package com.cyrirex.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers: typed views of raw query results and in-memory paging.
 */
public class Tf8CollectionUtils {

	private Tf8CollectionUtils() {
	}

	/**
	 * The given raw list (as returned by iBatis) typed with the element type the caller expects;
	 * the elements are not checked.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> switchList(List<?> list) {
		// Unchecked cast: a wrong element type fails only later, where an element is read.
		return (List<T>) list;
	}

	/**
	 * A copy of one 1-based page of the list: for 45 elements, page size 20 and page 3 the result
	 * holds elements 40 to 44. A page past the end, a page below 1 or a size below 1 gives an empty
	 * list; a null list gives null.
	 */
	public static <T> List<T> getList(List<T> list, int pageSize, int pageNo) {
		if (list == null) {
			return null;
		}
		if (pageSize < 1 || pageNo < 1) {
			return new ArrayList<T>(0);
		}
		// Long arithmetic, so a large page number times size cannot overflow int.
		long from = (long) (pageNo - 1) * pageSize;
		if (from >= list.size()) {
			return new ArrayList<T>(0);
		}
		int to = (int) Math.min(from + pageSize, list.size());
		// Copied so the page is not a view that changes with the source list.
		return new ArrayList<T>(list.subList((int) from, to));
	}
}
