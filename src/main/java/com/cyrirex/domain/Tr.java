package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A row of an HTML table, with its row index and cells.
 */
public class Tr implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so an unset row index reads 0.
	 */
	private int idx;
	/**
	 * The list is stored as given, not copied. Changes through the caller's list show up here, and
	 * it is null until set.
	 */
	private List<Td> tdList;

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public List<Td> getTdList() {
		return tdList;
	}

	public void setTdList(List<Td> tdList) {
		this.tdList = tdList;
	}
}
