/*
 * Holds one sub-page of an activity as a serializable bean. It is linked to its activity by actId
 * and holds its template page as an object, not an id.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A sub-page of an activity, identified by code and name, with its page template.
 */
public class SubActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long actId;
	private String code;
	private String name;
	/**
	 * This is a primitive long, so an unset outer id reads as 0, not null.
	 */
	private long outerId;
	/**
	 * This stays null until setTemplateActPage is called.
	 */
	private TemplateActPage templateActPage;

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

	public TemplateActPage getTemplateActPage() {
		return templateActPage;
	}

	public void setTemplateActPage(TemplateActPage templateActPage) {
		this.templateActPage = templateActPage;
	}
}
