package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Juhuasuan sub-category.
 */
public class JuSubCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long cid;

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}
}
