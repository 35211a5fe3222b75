/*
 * Serializable bean that pairs a day with its unique-visitor count. The count is a boxed Integer,
 * so a day with no count set reads as null, not 0.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A daily unique-visitor count.
 */
public class DailyUV implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Date uvDate;
	private Integer uv;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getUvDate() {
		return uvDate;
	}

	public void setUvDate(Date uvDate) {
		this.uvDate = uvDate;
	}

	public Integer getUv() {
		return uv;
	}

	public void setUv(Integer uv) {
		this.uv = uv;
	}
}
