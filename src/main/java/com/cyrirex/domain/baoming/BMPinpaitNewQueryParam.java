package com.cyrirex.domain.baoming;

import com.cyrirex.common.pager.Pager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Conditions of a brand-pick sign-up list query: the page to list.
 */
public class BMPinpaitNewQueryParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The pager is transient: it is dropped on serialization and reads null afterwards.
	 */
	private transient Pager page;

	/**
	 * The paging keys of the page, when one is set.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Without a pager the map is empty, not null.
		if (page != null) {
			map.putAll(page.toMap());
		}
		return map;
	}

	public Pager getPage() {
		return page;
	}

	public void setPage(Pager page) {
		this.page = page;
	}
}
