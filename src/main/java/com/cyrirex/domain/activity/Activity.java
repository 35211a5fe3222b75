package com.cyrirex.domain.activity;

import com.cyrirex.common.pager.Pager;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * An activity (campaign): its code, its type (see {@link ActivityType}) and the time it runs.
 */
public class Activity implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String actCode;
	private String type;
	private Date startTime;
	private Date endTime;
	/** Paging of an activity list query made with this bean as filter; never stored. */
	private transient Pager page;

	/**
	 * The properties as query parameters, each under its own name, plus the paging keys of the
	 * page when one is set.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		// An unset id is sent as 0, not null, because the field is a primitive long.
		map.put("id", Long.valueOf(id));
		map.put("actCode", actCode);
		map.put("type", type);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		// The paging keys go in last, so a pager key with the same name as a property above
		// replaces that property's value.
		if (page != null) {
			map.putAll(page.toMap());
		}
		return map;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getActCode() {
		return actCode;
	}

	public void setActCode(String actCode) {
		this.actCode = actCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Pager getPage() {
		return page;
	}

	public void setPage(Pager page) {
		this.page = page;
	}
}
