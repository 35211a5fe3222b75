/*
 * Serializable bean for one page group, tying it by id to an activity (actId) and a sub-activity
 * (subActId), with a code, a name, an outer id, a start and end time, and an attached template
 * object. ActivityPageData.addGroupData takes this type and records its id as the group's id in
 * the page data. The two dates are not checked against each other, and either may be null.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;
import java.util.Date;

/**
 * A group (category) of items on a sub-activity page, with its time window and template.
 */
public class ActivityPageGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long actId;
	private long subActId;
	private String code;
	private String name;
	/**
	 * Primitive long, so 0 when no outer id is set.
	 */
	private long outerId;
	private Date startTime;
	private Date endTime;
	/**
	 * Held by reference; the setter stores the given object as it is, and null means no template
	 * is attached.
	 */
	private TemplateActPageGroup templateActPageGroup;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getActId() {
		return actId;
	}

	public void setActId(long actId) {
		this.actId = actId;
	}

	public long getSubActId() {
		return subActId;
	}

	public void setSubActId(long subActId) {
		this.subActId = subActId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getOuterId() {
		return outerId;
	}

	public void setOuterId(long outerId) {
		this.outerId = outerId;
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

	public TemplateActPageGroup getTemplateActPageGroup() {
		return templateActPageGroup;
	}

	public void setTemplateActPageGroup(TemplateActPageGroup templateActPageGroup) {
		this.templateActPageGroup = templateActPageGroup;
	}
}
