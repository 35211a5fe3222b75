package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A brand block of the brand flash-sale page, with its item entries; blocks are shown by idx
 * while status is 1 (0 marks a deleted block).
 */
public class BrandBody implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Null until set. The getter returns the stored list itself, so changes to it show in this
	 * block.
	 */
	private List<BrandBodyDetail> brandBodyDetailList;
	private String name;
	private String logoUrl;
	private Integer idx;
	/**
	 * status is boxed. Null is neither 1 nor 0, so such a block is neither shown nor marked
	 * deleted.
	 */
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<BrandBodyDetail> getBrandBodyDetailList() {
		return brandBodyDetailList;
	}

	public void setBrandBodyDetailList(List<BrandBodyDetail> brandBodyDetailList) {
		this.brandBodyDetailList = brandBodyDetailList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public Integer getIdx() {
		return idx;
	}

	public void setIdx(Integer idx) {
		this.idx = idx;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
