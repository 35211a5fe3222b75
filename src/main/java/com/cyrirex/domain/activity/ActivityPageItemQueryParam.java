package com.cyrirex.domain.activity;

import com.cyrirex.common.pager.Pager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Conditions of an activity page item query: the activity, optionally one page group, and an
 * optional page.
 */
public class ActivityPageItemQueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private long actId;
	/**
	 * The field is a primitive, so an unset group is sent as 0 rather than left out or null.
	 */
	private long pageGroupId;
	/** Paging of the list query; without a page every matching item is listed. */
	private transient Pager page;

	/**
	 * The conditions as query parameters, each under its own name, plus the paging keys of the
	 * page when one is set.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("actId", Long.valueOf(actId));
		map.put("pageGroupId", Long.valueOf(pageGroupId));
		// Paging keys go in last and overwrite actId or pageGroupId if the pager uses those names.
		if (page != null) {
			map.putAll(page.toMap());
		}
		return map;
	}

	public long getActId() {
		return actId;
	}

	public void setActId(long actId) {
		this.actId = actId;
	}

	public long getPageGroupId() {
		return pageGroupId;
	}

	public void setPageGroupId(long pageGroupId) {
		this.pageGroupId = pageGroupId;
	}

	public Pager getPage() {
		return page;
	}

	public void setPage(Pager page) {
		this.page = page;
	}
}
