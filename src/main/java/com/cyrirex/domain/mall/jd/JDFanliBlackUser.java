/*
 * Holds a block-list entry that links a user id to a comment and a status, stored and read with no
 * checks.
 */
package com.cyrirex.domain.mall.jd;

import java.io.Serializable;

/**
 * A user barred from automatic JD rebate confirmation, with the reason.
 */
public class JDFanliBlackUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private String comment;
	/**
	 * Boxed Integer, and null means unset; no meaning for its values is defined here.
	 */
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
