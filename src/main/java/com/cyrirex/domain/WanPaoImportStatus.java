/*
 * Serializable bean holding an import status code and a time; both fields are object types, so
 * either reads null until it is set.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * The status of the last WanPao goods import.
 */
public class WanPaoImportStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Status code; this class defines no values for it, so its meaning rests with the code that
	 * sets it.
	 */
	private Integer status;
	private Date importTime;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getImportTime() {
		return importTime;
	}

	public void setImportTime(Date importTime) {
		this.importTime = importTime;
	}
}
