package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's task of a source (www, mobile...); a negative id means the task is addressed by user id.
 */
public class UserTask implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private Long userId;
	private Integer source;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}
}
