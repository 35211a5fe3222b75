package com.cyrirex.domain.log;

import java.io.Serializable;
import java.util.Date;

/**
 * Click counter of one position on a page for one day; the row is updated while it exists and inserted otherwise.
 */
public class PageClickLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String page;
	private String position;
	/**
	 * logDate is a full Date; a time part set on it would keep otherwise equal days apart.
	 */
	private Date logDate;
	/**
	 * Boxed, so an unset count is null rather than 0; adding to it needs a null check first.
	 */
	private Integer clickCount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public Date getLogDate() {
		return logDate;
	}

	public void setLogDate(Date logDate) {
		this.logDate = logDate;
	}

	public Integer getClickCount() {
		return clickCount;
	}

	public void setClickCount(Integer clickCount) {
		this.clickCount = clickCount;
	}
}
