/*
 * Serializable bean for a Juhuasuan sub-category, holding its cid, name and root cid.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Juhuasuan sub-category.
 */
public class JuSubCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long cid;
	private String name;
	/**
	 * rootCid is a separate Long from cid. Nothing here checks that it names an existing category,
	 * and either field may be null.
	 */
	private Long rootCid;

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getRootCid() {
		return rootCid;
	}

	public void setRootCid(Long rootCid) {
		this.rootCid = rootCid;
	}
}
