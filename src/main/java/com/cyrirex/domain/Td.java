package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A cell of an HTML table row, with its column index, text and first link.
 */
public class Td implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * int, so a cell whose index was never set reads 0, the same as the cell at index 0.
	 */
	private int idx;
	private String content;
	private String url;

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
