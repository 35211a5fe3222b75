/*
 * Holds one header entry of the brand flash-sale page: its title, image url, slot idx, end time
 * and status. It is a serializable bean whose getters and setters do no checks.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A header entry of the brand flash-sale page, shown in slot idx until endTime while status is 1
 * (0 takes it down).
 */
public class BrandHeader implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String title;
	private String imageUrl;
	/**
	 * The class does not check that idx is unique, so two headers may claim the same slot.
	 */
	private Integer idx;
	/**
	 * Nothing in this class compares endTime with the current time, and a null value is accepted.
	 */
	private Date endTime;
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Integer getIdx() {
		return idx;
	}

	public void setIdx(Integer idx) {
		this.idx = idx;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
