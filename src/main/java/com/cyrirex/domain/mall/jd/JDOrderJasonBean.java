package com.cyrirex.domain.mall.jd;

import java.io.Serializable;
import java.util.List;

/**
 * JSON answer of the JD union order and commission queries: one page of records and whether more follow.
 */
public class JDOrderJasonBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Text, not a boolean. Compare it as a string and treat null as its own case.
	 */
	private String hasMore;
	/**
	 * Null when the answer has no data, so check it before iterating.
	 */
	private List<JDOrderDataJson> data;

	public String getHasMore() {
		return hasMore;
	}

	public void setHasMore(String hasMore) {
		this.hasMore = hasMore;
	}

	public List<JDOrderDataJson> getData() {
		return data;
	}

	public void setData(List<JDOrderDataJson> data) {
		this.data = data;
	}
}
