package com.cyrirex.common.pager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A page request: 1-based page number and page size. toMap gives the paging keys for a query:
 * pageNo, pageSize, start (rows to skip) and end (rows to take, the page size, as in the other
 * paged maps of the DAOs).
 */
public class Pager implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int pageNo;

	private final int pageSize;

	/**
	 * A page number below 1 means the first page; a negative size means an empty page.
	 */
	public Pager(int pageNo, int pageSize) {
		// Clamped to at least 1, so start is never negative.
		this.pageNo = pageNo < 1 ? 1 : pageNo;
		// A negative size becomes 0, which gives an empty page.
		this.pageSize = pageSize < 0 ? 0 : pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Index of the first row of the page; long arithmetic keeps a huge page size from overflowing.
	 */
	private int getStart() {
		// Example: page 3 with size 20 starts at row 40.
		long start = (long) (pageNo - 1) * pageSize;
		// Clamped to Integer.MAX_VALUE instead of wrapping to a negative int.
		return start > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) start;
	}

	/**
	 * A new mutable map holding only the paging keys.
	 */
	public Map<String, Object> toMap() {
		return toMap(new HashMap<String, Object>());
	}

	/**
	 * Adds the paging keys to the given filter map (a null map gives a new one) and returns it.
	 */
	public Map<String, Object> toMap(Map<String, Object> params) {
		Map<String, Object> map = params == null ? new HashMap<String, Object>() : params;
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		map.put("start", getStart());
		// end is the number of rows to take, the page size, not the index of the last row.
		map.put("end", pageSize);
		return map;
	}

	/**
	 * Pagers are arguments of cached methods, whose cache key is built from the arguments' text; two
	 * pagers for the same page must give the same text.
	 */
	@Override
	public String toString() {
		return "Pager[pageNo=" + pageNo + ",pageSize=" + pageSize + "]";
	}
}
