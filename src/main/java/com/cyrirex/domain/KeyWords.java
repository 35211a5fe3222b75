package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A search keyword of a type and how many searches of it were counted (snum).
 */
public class KeyWords implements Serializable {
	private static final long serialVersionUID = 1L;

	private String keyword;
	private long type;
	/**
	 * An int counter, so it holds at most Integer.MAX_VALUE searches. The keyword type is a long.
	 */
	private int snum;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public long getType() {
		return type;
	}

	public void setType(long type) {
		this.type = type;
	}

	public int getSnum() {
		return snum;
	}

	public void setSnum(int snum) {
		this.snum = snum;
	}
}
