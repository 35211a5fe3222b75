// Stands in for the payout request of the Alipay batch payout client; written from this project's callers.
package com.cyrirex.pay;

/**
 * A payout request: the point record to pay, sent as segment 1 of a total of 1.
 */
public class Point extends com.cyrirex.domain.Point {

	private static final long serialVersionUID = 1L;

	private Integer segment;

	private Integer total;

	public Integer getSegment() {
		return segment;
	}

	public void setSegment(Integer segment) {
		this.segment = segment;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
