/*
 * Holds one message text, its creation time and visitId, the id of the visit the message belongs
 * to. Nothing here stops several rows from sharing one visitId, and all fields start as null.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * One message of a customer-service visit.
 */
public class VisitUsersDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;
	private Date createdDt;
	private Long visitId;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getCreatedDt() {
		return createdDt;
	}

	public void setCreatedDt(Date createdDt) {
		this.createdDt = createdDt;
	}

	public Long getVisitId() {
		return visitId;
	}

	public void setVisitId(Long visitId) {
		this.visitId = visitId;
	}
}
