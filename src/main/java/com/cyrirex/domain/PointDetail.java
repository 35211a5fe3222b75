/*
 * Records one step of sending a points record as a serializable bean: the step's status and
 * message, tied to the parent record through pointId.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * One step of sending a point (jifenbao) record.
 */
public class PointDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Same Integer type as Point.id, which it refers to.
	 */
	private Integer pointId;
	private Integer sendStatus;
	private String message;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getPointId() {
		return pointId;
	}

	public void setPointId(Integer pointId) {
		this.pointId = pointId;
	}

	public Integer getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(Integer sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
