// Stand-in for the Taobao TOP SDK's request for the Taoke rebate order report; written from this project's callers.
package com.taobao.api.request;

import com.taobao.api.TaobaoRequest;
import com.taobao.api.response.TbkRebateOrderGetResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks for one page of rebate orders in the time span that starts at startTime,
 * returning the listed fields.
 */
public class TbkRebateOrderGetRequest implements TaobaoRequest<TbkRebateOrderGetResponse> {

	private String fields;

	private Date startTime;

	private Long span;

	private Long pageNo;

	private Long pageSize;

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Long getSpan() {
		return span;
	}

	public void setSpan(Long span) {
		this.span = span;
	}

	public Long getPageNo() {
		return pageNo;
	}

	public void setPageNo(Long pageNo) {
		this.pageNo = pageNo;
	}

	public Long getPageSize() {
		return pageSize;
	}

	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String getApiMethodName() {
		return "taobao.tbk.rebate.order.get";
	}

	@Override
	public Class<TbkRebateOrderGetResponse> getResponseClass() {
		return TbkRebateOrderGetResponse.class;
	}

	/**
	 * The parameters that were set, the start time written as yyyy-MM-dd HH:mm:ss.
	 */
	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (fields != null) {
			params.put("fields", fields);
		}
		if (startTime != null) {
			params.put("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(startTime));
		}
		if (span != null) {
			params.put("span", span.toString());
		}
		if (pageNo != null) {
			params.put("page_no", pageNo.toString());
		}
		if (pageSize != null) {
			params.put("page_size", pageSize.toString());
		}
		return params;
	}
}
