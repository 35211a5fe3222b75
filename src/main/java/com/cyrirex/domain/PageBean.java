package com.cyrirex.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: works out the page count and the start row from the page size, the
 * requested page and the total row count, and carries the rows of that page.
 */
public class PageBean<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageSize;
	/**
	 * An unpaged bean reports page 1, not page 0.
	 */
	private int currentPage = 1;
	private int totalRows;
	private int totalPages;
	private int startNum;
	/**
	 * Starts empty, so getList is not null unless setList is given null.
	 */
	private List<T> list = new ArrayList<T>();

	/**
	 * An empty page: no rows, page 1 of 0.
	 */
	public PageBean() {
	}

	/**
	 * Pages totalRows rows by pageSize. The requested page is kept within 1 and the last page,
	 * so the start row always points into the data: for example 45 rows by 20 give 3 pages, and
	 * page 5 becomes page 3 starting at row 40.
	 */
	public PageBean(int pageSize, int pageNo, int totalRows) {
		this.pageSize = pageSize;
		// A negative count is treated as no rows.
		this.totalRows = totalRows < 0 ? 0 : totalRows;
		// With a pageSize of 0 or less, totalPages stays 0, so the page falls to 1 and startNum to
		// 0.
		if (pageSize > 0) {
			// Rounds up: 40 rows by 20 give exactly 2 pages, and 41 rows give 3.
			this.totalPages = this.totalRows / pageSize + (this.totalRows % pageSize == 0 ? 0 : 1);
		}
		// Clamp down before clamping up. With 0 rows totalPages is 0, and the second step then
		// lifts the page to 1, not 0.
		int page = pageNo > this.totalPages ? this.totalPages : pageNo;
		this.currentPage = page < 1 ? 1 : page;
		this.startNum = (this.currentPage - 1) * (pageSize > 0 ? pageSize : 0);
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public int getTotalPages() {
		return totalPages;
	}

	/**
	 * The 0-based row where this page starts.
	 */
	public int getStartNum() {
		return startNum;
	}

	public boolean isHasNextPage() {
		// With no pages, page 1 is not below 0 pages, so there is no next page.
		return currentPage < totalPages;
	}

	public boolean isHasPreviousPage() {
		return currentPage > 1;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
