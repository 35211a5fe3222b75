package com.cyrirex.domain.seo;

import java.io.Serializable;

/**
 * A product of the SEO pages, with its item id and publishing status.
 */
public class SeoProducts implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long itemId;
	/**
	 * Publishing status as an Integer; its values are not defined or checked in this class.
	 */
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
