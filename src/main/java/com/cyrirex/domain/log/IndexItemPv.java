package com.cyrirex.domain.log;

import java.io.Serializable;
import java.util.Date;

/**
 * Page views of an item shown on the home page, counted for one day.
 */
public class IndexItemPv implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long itemId;
	private Integer pv;
	/**
	 * logDate is a full Date, so a time part set on it is kept and makes equal days compare
	 * unequal.
	 */
	private Date logDate;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getPv() {
		return pv;
	}

	public void setPv(Integer pv) {
		this.pv = pv;
	}

	public Date getLogDate() {
		return logDate;
	}

	public void setLogDate(Date logDate) {
		this.logDate = logDate;
	}
}
