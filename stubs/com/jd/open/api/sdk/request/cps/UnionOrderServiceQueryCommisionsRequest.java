// Stand-in for the JD union SDK's request for the union commission query; written from this project's callers.
package com.jd.open.api.sdk.request.cps;

import com.jd.open.api.sdk.JdRequest;
import com.jd.open.api.sdk.response.cps.UnionOrderServiceQueryCommisionsResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks for one page of a union's commissions (settled orders) for the given time (a report time string).
 */
public class UnionOrderServiceQueryCommisionsRequest implements JdRequest<UnionOrderServiceQueryCommisionsResponse> {

	private String time;

	private Integer pageIndex;

	private Integer pageSize;

	private String unionId;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	@Override
	public String getApiMethodName() {
		return "jd.union.order.service.query.commisions";
	}

	@Override
	public Class<UnionOrderServiceQueryCommisionsResponse> getResponseClass() {
		return UnionOrderServiceQueryCommisionsResponse.class;
	}

	/**
	 * The parameters that were set.
	 */
	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (time != null) {
			params.put("time", time);
		}
		if (pageIndex != null) {
			params.put("pageIndex", pageIndex.toString());
		}
		if (pageSize != null) {
			params.put("pageSize", pageSize.toString());
		}
		if (unionId != null) {
			params.put("unionId", unionId);
		}
		return params;
	}
}
