package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A brand block of the brand flash-sale page, with its item entries.
 */
public class BrandBody implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private List<BrandBodyDetail> brandBodyDetailList;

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
}
