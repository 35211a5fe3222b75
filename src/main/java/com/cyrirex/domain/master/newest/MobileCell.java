package com.cyrirex.domain.master.newest;

import java.io.Serializable;
import java.util.List;

/**
 * A cell of the new mobile home page, with the detail entries placed in it.
 */
public class MobileCell implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Entries placed in this cell; nothing here checks that their cellId equals this id.
	 */
	private List<MobileCellDetail> mobileCellDetailList;
	/**
	 * Cell heading, separate from each entry's own title.
	 */
	private String title;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<MobileCellDetail> getMobileCellDetailList() {
		return mobileCellDetailList;
	}

	public void setMobileCellDetailList(List<MobileCellDetail> mobileCellDetailList) {
		this.mobileCellDetailList = mobileCellDetailList;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
