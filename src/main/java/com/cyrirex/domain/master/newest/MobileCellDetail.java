package com.cyrirex.domain.master.newest;

import java.io.Serializable;

/**
 * An entry shown in a cell of the new mobile home page.
 */
public class MobileCellDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Id of the MobileCell holding this entry; not checked against the cell's own list.
	 */
	private Long cellId;
	private String title;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCellId() {
		return cellId;
	}

	public void setCellId(Long cellId) {
		this.cellId = cellId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
